/*
 * Dagger Factory for CouponUsePresenter; get() returns a fresh presenter on each call, with both
 * DataManager arguments drawn from one provider through two separate get() calls.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponUsePresenter_Factory implements Factory<CouponUsePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponUsePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponUsePresenter get() {
    return newCouponUsePresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CouponUsePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponUsePresenter_Factory(dataManagerProvider);
  }

  /**
   * First argument goes to BasePresenter; the second becomes mDataManger, which the used-coupon
   * request runs on.
   */
  public static CouponUsePresenter newCouponUsePresenter(DataManager dataManager,DataManager dataManager1) {
    return new CouponUsePresenter(dataManager,dataManager1);
  }

}
