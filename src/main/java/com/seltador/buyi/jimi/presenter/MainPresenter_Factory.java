/*
 * Supplies MainPresenter instances for injection. get() draws twice from the one DataManager
 * provider and passes both results to newMainPresenter, which calls the two-argument constructor.
 * create() builds a factory around a given provider.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // The first draw becomes the base presenter's manager, and the second becomes the one the
    // requests use.
    return newMainPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  public static MainPresenter newMainPresenter(DataManager dataManger, DataManager mDataManger) {
    return new MainPresenter(dataManger, mDataManger);
  }
}
