/*
 * Builds ModifyUserPhoneSuccessPresenter objects for Dagger from one DataManager provider. get()
 * takes two DataManager values from that provider and passes them to the static
 * newModifyUserPhoneSuccessPresenter, which calls the two-argument constructor. create() wraps a
 * provider without building a presenter.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyUserPhoneSuccessPresenter_Factory implements Factory<ModifyUserPhoneSuccessPresenter> {
  /**
   * The only source for both constructor arguments.
   */
  private final Provider<DataManager> dataManagerProvider;

  public ModifyUserPhoneSuccessPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ModifyUserPhoneSuccessPresenter get() {
    // The provider is asked twice, so whether both arguments are one object depends on how the
    // provider is scoped.
    return newModifyUserPhoneSuccessPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ModifyUserPhoneSuccessPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ModifyUserPhoneSuccessPresenter_Factory(dataManagerProvider);
  }

  public static ModifyUserPhoneSuccessPresenter newModifyUserPhoneSuccessPresenter(
      DataManager dataManger, DataManager mDataManger) {
    return new ModifyUserPhoneSuccessPresenter(dataManger, mDataManger);
  }
}
