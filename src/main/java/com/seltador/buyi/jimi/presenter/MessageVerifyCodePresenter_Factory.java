/*
 * Creates MessageVerifyCodePresenter objects from a DataManager provider. create() wraps the
 * provider, and get() calls it twice, passing both results to newMessageVerifyCodePresenter, which
 * invokes the two-argument constructor directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageVerifyCodePresenter_Factory implements Factory<MessageVerifyCodePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MessageVerifyCodePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MessageVerifyCodePresenter get() {
    // Argument order matters: the first result goes to BasePresenter and the second to the field
    // every request uses.
    return newMessageVerifyCodePresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static MessageVerifyCodePresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new MessageVerifyCodePresenter_Factory(dataManagerProvider);
  }

  public static MessageVerifyCodePresenter newMessageVerifyCodePresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new MessageVerifyCodePresenter(dataManger, mDataManger);
  }
}
