/*
 * Supplies ModifyUserPwdPresenter objects to Dagger from one DataManager provider. get() fetches
 * two DataManager values and passes them, in order, to the static builder, which calls the
 * presenter's two-argument constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserPwdPresenter_Factory implements Factory<ModifyUserPwdPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyUserPwdPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyUserPwdPresenter get() {
    // The first value becomes the base-class DataManager, and the second becomes the mDataManger
    // field used for requests.
    return newModifyUserPwdPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ModifyUserPwdPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ModifyUserPwdPresenter_Factory(dataManagerProvider);
  }

  public static ModifyUserPwdPresenter newModifyUserPwdPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ModifyUserPwdPresenter(dataManger, mDataManger);
  }
}
