/*
 * Dagger Factory for IntegrationBillPresenter, building a new presenter on each get() from one
 * DataManager provider queried twice; whether both parameters end up the same object depends on
 * how that provider is scoped.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegrationBillPresenter_Factory implements Factory<IntegrationBillPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public IntegrationBillPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public IntegrationBillPresenter get() {
    return newIntegrationBillPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static IntegrationBillPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new IntegrationBillPresenter_Factory(dataManagerProvider);
  }

  /**
   * Argument order matters: the second becomes mDataManger, which runs the integral record
   * request.
   */
  public static IntegrationBillPresenter newIntegrationBillPresenter(DataManager dataManager,DataManager dataManager1) {
    return new IntegrationBillPresenter(dataManager,dataManager1);
  }

}
