/*
 * Dagger Factory for CouponUseDetailPresenter: create() wraps a DataManager provider, and each
 * get() builds a new presenter by asking that provider twice, once for BasePresenter's manager and
 * once for mDataManger, which issues the four detail requests.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponUseDetailPresenter_Factory implements Factory<CouponUseDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponUseDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponUseDetailPresenter get() {
    return newCouponUseDetailPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CouponUseDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponUseDetailPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs the presenter directly without a provider, keeping the constructor's argument
   * order.
   */
  public static CouponUseDetailPresenter newCouponUseDetailPresenter(DataManager dataManager,DataManager dataManager1) {
    return new CouponUseDetailPresenter(dataManager,dataManager1);
  }

}
