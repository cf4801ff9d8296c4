/*
 * Dagger factory for CompanyShopProductPresenter holding one Provider<DataManager>. get builds a
 * new presenter per call. newCompanyShopProductPresenter builds one from two DataManager values
 * passed in directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyShopProductPresenter_Factory implements Factory<CompanyShopProductPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CompanyShopProductPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CompanyShopProductPresenter get() {
    // The provider is called twice, so dataManager and mDataManger are the same object only when
    // the provider returns a shared instance.
    return new CompanyShopProductPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CompanyShopProductPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Only wraps the provider; no DataManager is requested at this point.
    return new CompanyShopProductPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CompanyShopProductPresenter newCompanyShopProductPresenter(DataManager dataManager,
      DataManager mDataManger) {
    return new CompanyShopProductPresenter(dataManager, mDataManger);
  }
}
