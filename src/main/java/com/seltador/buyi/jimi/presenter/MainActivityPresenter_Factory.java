/*
 * Builds MainActivityPresenter objects from one DataManager provider. get() draws from the
 * provider twice and hands both results to the static newMainActivityPresenter, which calls the
 * two-argument constructor. create() wraps a given provider in a new factory.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityPresenter_Factory implements Factory<MainActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainActivityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainActivityPresenter get() {
    // These are two separate provider calls: the first result fills the first constructor argument
    // and the second fills the second.
    return newMainActivityPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static MainActivityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainActivityPresenter_Factory(dataManagerProvider);
  }

  public static MainActivityPresenter newMainActivityPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new MainActivityPresenter(dataManger, mDataManger);
  }
}
