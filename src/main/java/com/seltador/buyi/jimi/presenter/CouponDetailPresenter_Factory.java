/*
 * Dagger factory for CouponDetailPresenter wrapping one Provider<DataManager>. get returns a fresh
 * presenter each call. newCouponDetailPresenter accepts both DataManager values directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailPresenter_Factory implements Factory<CouponDetailPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CouponDetailPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CouponDetailPresenter get() {
    // Each constructor argument comes from its own get call; whether they match depends on the
    // provider's binding.
    return new CouponDetailPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CouponDetailPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Keeps the provider only, without requesting a DataManager.
    return new CouponDetailPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CouponDetailPresenter newCouponDetailPresenter(DataManager dataManager,
      DataManager mDataManger) {
    return new CouponDetailPresenter(dataManager, mDataManger);
  }
}
