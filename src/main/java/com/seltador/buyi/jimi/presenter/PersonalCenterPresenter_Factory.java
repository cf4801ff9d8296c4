/*
 * Supplies PersonalCenterPresenter objects to Dagger from one DataManager provider. get() draws
 * two values from it and passes them to the static builder, which calls the two-argument
 * constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalCenterPresenter_Factory implements Factory<PersonalCenterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PersonalCenterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PersonalCenterPresenter get() {
    // These are two separate get() calls; whether they return one shared DataManager depends on
    // the provider's scope.
    return newPersonalCenterPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static PersonalCenterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PersonalCenterPresenter_Factory(dataManagerProvider);
  }

  public static PersonalCenterPresenter newPersonalCenterPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new PersonalCenterPresenter(dataManger, mDataManger);
  }
}
