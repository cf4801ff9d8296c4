/*
 * Dagger factory for CouponGivenPresenter built on one Provider<DataManager>. get creates a new
 * presenter each call. newCouponGivenPresenter takes both DataManager values directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponGivenPresenter_Factory implements Factory<CouponGivenPresenter> {
  private final Provider<DataManager> dataManagerAndMDataMangerProvider;

  public CouponGivenPresenter_Factory(Provider<DataManager> dataManagerAndMDataMangerProvider) {
    this.dataManagerAndMDataMangerProvider = dataManagerAndMDataMangerProvider;
  }

  @Override
  public CouponGivenPresenter get() {
    // Two provider calls fill the two constructor parameters; they are one instance only under a
    // shared binding.
    return new CouponGivenPresenter(dataManagerAndMDataMangerProvider.get(), dataManagerAndMDataMangerProvider.get());
  }

  public static CouponGivenPresenter_Factory create(
      Provider<DataManager> dataManagerAndMDataMangerProvider) {
    // Stores the provider; nothing is created until get is called.
    return new CouponGivenPresenter_Factory(dataManagerAndMDataMangerProvider);
  }

  public static CouponGivenPresenter newCouponGivenPresenter(DataManager dataManager,
      DataManager mDataManger) {
    return new CouponGivenPresenter(dataManager, mDataManger);
  }
}
