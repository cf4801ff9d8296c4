/*
 * Dagger Factory for CouponOverPresenter: get() fills both DataManager parameters from one
 * provider and delegates to newCouponOverPresenter, whose first argument reaches BasePresenter and
 * whose second becomes mDataManger, the manager behind the overdue-coupon request.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponOverPresenter_Factory implements Factory<CouponOverPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponOverPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponOverPresenter get() {
    // The provider is called twice, once per parameter.
    return newCouponOverPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CouponOverPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponOverPresenter_Factory(dataManagerProvider);
  }

  public static CouponOverPresenter newCouponOverPresenter(DataManager dataManager,DataManager dataManager1) {
    return new CouponOverPresenter(dataManager,dataManager1);
  }

}
