/*
 * Produces ModifyUserIconPresenter objects. create() stores the DataManager provider, and get()
 * calls it twice and passes both values to newModifyUserIconPresenter, which runs the two-argument
 * constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserIconPresenter_Factory implements Factory<ModifyUserIconPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ModifyUserIconPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyUserIconPresenter get() {
    // These are two separate provider calls: the first value goes to BasePresenter and the second
    // becomes the request manager.
    return newModifyUserIconPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ModifyUserIconPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ModifyUserIconPresenter_Factory(dataManagerProvider);
  }

  public static ModifyUserIconPresenter newModifyUserIconPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ModifyUserIconPresenter(dataManger, mDataManger);
  }
}
