/*
 * Supplies RegisterPresenter objects to Dagger from one DataManager provider. get() reads it twice
 * and passes both results to the static builder, which calls the two-argument constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegisterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The first result goes to BasePresenter and the second to mDataManger.
    return newRegisterPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RegisterPresenter_Factory(dataManagerProvider);
  }

  public static RegisterPresenter newRegisterPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new RegisterPresenter(dataManger, mDataManger);
  }
}
