/*
 * Dagger Factory for CreateVipCardPresenter: it keeps one DataManager provider, and get() draws
 * from it once per constructor parameter before handing both to newCreateVipCardPresenter, so a
 * new presenter is built on every call.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateVipCardPresenter_Factory implements Factory<CreateVipCardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CreateVipCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CreateVipCardPresenter get() {
    return newCreateVipCardPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CreateVipCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CreateVipCardPresenter_Factory(dataManagerProvider);
  }

  /**
   * The second argument is the manager that sends the open-card request.
   */
  public static CreateVipCardPresenter newCreateVipCardPresenter(DataManager dataManager,DataManager dataManager1) {
    return new CreateVipCardPresenter(dataManager,dataManager1);
  }

}
