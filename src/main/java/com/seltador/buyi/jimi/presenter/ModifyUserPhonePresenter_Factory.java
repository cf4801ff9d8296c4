/*
 * Supplies ModifyUserPhonePresenter objects. create() keeps the DataManager provider, and get()
 * draws from it twice, passing both results to newModifyUserPhonePresenter, which calls the
 * two-argument constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserPhonePresenter_Factory implements Factory<ModifyUserPhonePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyUserPhonePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyUserPhonePresenter get() {
    // The first result becomes the base presenter's manager and the second the one getSmsInfo
    // reads.
    return newModifyUserPhonePresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ModifyUserPhonePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ModifyUserPhonePresenter_Factory(dataManagerProvider);
  }

  public static ModifyUserPhonePresenter newModifyUserPhonePresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ModifyUserPhonePresenter(dataManger, mDataManger);
  }
}
