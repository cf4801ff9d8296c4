/*
 * Makes ModifyUserInfoPresenter objects from one DataManager provider. create() wraps the
 * provider, and get() draws from it twice and hands both results to newModifyUserInfoPresenter,
 * which calls the constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserInfoPresenter_Factory implements Factory<ModifyUserInfoPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyUserInfoPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyUserInfoPresenter get() {
    // The first value goes to BasePresenter and the second to the field the requests use.
    return newModifyUserInfoPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ModifyUserInfoPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ModifyUserInfoPresenter_Factory(dataManagerProvider);
  }

  public static ModifyUserInfoPresenter newModifyUserInfoPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ModifyUserInfoPresenter(dataManger, mDataManger);
  }
}
