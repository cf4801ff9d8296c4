/*
 * Supplies CompanyDetailPresenter instances to Dagger from one DataManager provider. get() builds
 * on demand, create() wraps a provider, and the static constructor helper takes two managers the
 * caller already has.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyDetailPresenter_Factory implements Factory<CompanyDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CompanyDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CompanyDetailPresenter get() {
    // The provider's get() is called once per argument, so the presenter's two managers are the
    // same object only when the provider returns a shared instance.
    return new CompanyDetailPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CompanyDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CompanyDetailPresenter_Factory(dataManagerProvider);
  }

  public static CompanyDetailPresenter newCompanyDetailPresenter(DataManager manager,
      DataManager mDataManger) {
    return new CompanyDetailPresenter(manager, mDataManger);
  }
}
