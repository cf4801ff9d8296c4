/*
 * Dagger factory that builds CompanyShopCommercialPresenter from a single Provider<DataManager>.
 * get returns a new presenter on each call. newCompanyShopCommercialPresenter bypasses the
 * provider and takes both DataManager values directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyShopCommercialPresenter_Factory implements Factory<CompanyShopCommercialPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CompanyShopCommercialPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CompanyShopCommercialPresenter get() {
    // The provider is called twice, once for each constructor parameter; the two values are the
    // same object only if the provider's binding returns one shared instance.
    return new CompanyShopCommercialPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CompanyShopCommercialPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Static entry point the Dagger graph uses; it only stores the provider, and no DataManager is
    // requested until get runs.
    return new CompanyShopCommercialPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CompanyShopCommercialPresenter newCompanyShopCommercialPresenter(
      DataManager dataManager, DataManager mDataManger) {
    return new CompanyShopCommercialPresenter(dataManager, mDataManger);
  }
}
