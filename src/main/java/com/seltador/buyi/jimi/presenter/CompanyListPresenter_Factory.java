/*
 * Supplies CompanyListPresenter instances to Dagger from one DataManager provider. It creates
 * presenters on demand through get(), and offers static helpers to wrap a provider or build a
 * presenter directly from two managers.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyListPresenter_Factory implements Factory<CompanyListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CompanyListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CompanyListPresenter get() {
    // Each argument comes from its own provider call, so the two managers match only if the
    // provider returns a shared instance.
    return new CompanyListPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CompanyListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CompanyListPresenter_Factory(dataManagerProvider);
  }

  public static CompanyListPresenter newCompanyListPresenter(DataManager manager,
      DataManager mDataManger) {
    return new CompanyListPresenter(manager, mDataManger);
  }
}
