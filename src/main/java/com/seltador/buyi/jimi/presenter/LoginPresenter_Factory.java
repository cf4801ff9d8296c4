/*
 * Dagger Factory for LoginPresenter: get() takes two values from one DataManager provider and
 * builds a new presenter with them, the second serving the login and SMS requests.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return newLoginPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  /**
   * Usable without a provider; both managers are passed through in the given order.
   */
  public static LoginPresenter newLoginPresenter(DataManager dataManager,DataManager dataManager1) {
    return new LoginPresenter(dataManager,dataManager1);
  }

}
