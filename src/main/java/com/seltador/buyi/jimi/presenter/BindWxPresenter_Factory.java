/*
 * Supplies BindWxPresenter instances to Dagger from a single DataManager provider. get() builds a
 * presenter on demand, create() wraps a provider, and newBindWxPresenter builds one from two
 * managers the caller already has.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindWxPresenter_Factory implements Factory<BindWxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BindWxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BindWxPresenter get() {
    // The provider is called once per constructor argument, so both arguments are the same object
    // only if the provider returns a shared instance.
    return new BindWxPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static BindWxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BindWxPresenter_Factory(dataManagerProvider);
  }

  public static BindWxPresenter newBindWxPresenter(DataManager manager, DataManager mDataManger) {
    return new BindWxPresenter(manager, mDataManger);
  }
}
