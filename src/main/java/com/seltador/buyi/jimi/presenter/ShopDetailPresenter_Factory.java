/*
 * Supplies ShopDetailPresenter objects to Dagger from one DataManager provider. get() asks it
 * twice and passes both values to the static builder, which calls the presenter's two-argument
 * constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopDetailPresenter_Factory implements Factory<ShopDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ShopDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShopDetailPresenter get() {
    // The first value goes to BasePresenter and the second to mDataManger; whether they are the
    // same object depends on the provider's scope.
    return newShopDetailPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ShopDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ShopDetailPresenter_Factory(dataManagerProvider);
  }

  public static ShopDetailPresenter newShopDetailPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ShopDetailPresenter(dataManger, mDataManger);
  }
}
