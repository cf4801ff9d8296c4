/*
 * Supplies ShopCateDetailListPresenter objects to Dagger from one DataManager provider. get()
 * draws two DataManager values from it and passes them to the static builder, which calls the
 * presenter's two-argument constructor. create() wraps a provider without building a presenter.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCateDetailListPresenter_Factory
    implements Factory<ShopCateDetailListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ShopCateDetailListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShopCateDetailListPresenter get() {
    // Order matters: the first value becomes the base-class manager, and the second becomes
    // mDataManger.
    return newShopCateDetailListPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static ShopCateDetailListPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ShopCateDetailListPresenter_Factory(dataManagerProvider);
  }

  public static ShopCateDetailListPresenter newShopCateDetailListPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new ShopCateDetailListPresenter(dataManger, mDataManger);
  }
}
