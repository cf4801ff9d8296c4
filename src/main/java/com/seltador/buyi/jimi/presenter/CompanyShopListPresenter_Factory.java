/*
 * Dagger factory for CompanyShopListPresenter built around a single Provider<DataManager>. get
 * returns a new presenter each time. newCompanyShopListPresenter takes both DataManager values
 * directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyShopListPresenter_Factory implements Factory<CompanyShopListPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CompanyShopListPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CompanyShopListPresenter get() {
    // Two separate get calls supply the two constructor parameters; they yield one shared instance
    // only if the binding is scoped that way.
    return new CompanyShopListPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CompanyShopListPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Stores the provider only; nothing is built until get runs.
    return new CompanyShopListPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CompanyShopListPresenter newCompanyShopListPresenter(DataManager dataManager,
      DataManager mDataManger) {
    return new CompanyShopListPresenter(dataManager, mDataManger);
  }
}
