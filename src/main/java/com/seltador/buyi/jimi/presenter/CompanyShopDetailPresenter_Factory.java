/*
 * Dagger factory for CompanyShopDetailPresenter that wraps one Provider<DataManager>. get builds a
 * fresh presenter on each call. newCompanyShopDetailPresenter constructs one from two DataManager
 * values supplied directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyShopDetailPresenter_Factory implements Factory<CompanyShopDetailPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CompanyShopDetailPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CompanyShopDetailPresenter get() {
    // The provider is queried once per constructor argument; whether both arguments are the same
    // instance depends on how that provider is bound.
    return new CompanyShopDetailPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CompanyShopDetailPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Only stores the provider; no DataManager is requested until get is called.
    return new CompanyShopDetailPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CompanyShopDetailPresenter newCompanyShopDetailPresenter(DataManager dataManager,
      DataManager mDataManger) {
    return new CompanyShopDetailPresenter(dataManager, mDataManger);
  }
}
