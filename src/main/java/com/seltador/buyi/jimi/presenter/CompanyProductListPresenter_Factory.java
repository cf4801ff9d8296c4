/*
 * Supplies CompanyProductListPresenter instances to Dagger from a single DataManager provider.
 * get() creates a presenter on each call, create() wraps a provider in a new factory, and the
 * static helper builds a presenter directly from two managers.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyProductListPresenter_Factory implements Factory<CompanyProductListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CompanyProductListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CompanyProductListPresenter get() {
    // The provider is asked once for each of the two constructor arguments. They refer to one
    // manager only if the provider returns a shared instance.
    return new CompanyProductListPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CompanyProductListPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new CompanyProductListPresenter_Factory(dataManagerProvider);
  }

  public static CompanyProductListPresenter newCompanyProductListPresenter(DataManager manager,
      DataManager mDataManger) {
    return new CompanyProductListPresenter(manager, mDataManger);
  }
}
