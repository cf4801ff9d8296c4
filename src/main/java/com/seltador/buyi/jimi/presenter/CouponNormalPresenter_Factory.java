/*
 * Dagger Factory that builds CouponNormalPresenter on demand: get() asks the single DataManager
 * provider once for each of the two constructor parameters and passes both to the static
 * newCouponNormalPresenter.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 正常优惠券列表数据请求 Presenter 工厂
 *
 */
public final class CouponNormalPresenter_Factory implements Factory<CouponNormalPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponNormalPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponNormalPresenter get() {
    // Two separate provider calls, so both arguments are one object only when the provider hands
    // back the same instance each time.
    return newCouponNormalPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static CouponNormalPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponNormalPresenter_Factory(dataManagerProvider);
  }

  public static CouponNormalPresenter newCouponNormalPresenter(DataManager dataManager,DataManager mDataManger) {
    return new CouponNormalPresenter(dataManager,mDataManger);
  }

}
