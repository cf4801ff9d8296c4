/*
 * Puts the activity's presenter into it: the component hands in a Provider, and each injectMembers
 * call takes one presenter from that Provider and stores it through the base activity's injector.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.TransferCouponDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferCouponDetailActivity_MembersInjector implements MembersInjector<TransferCouponDetailActivity> {
  private final Provider<TransferCouponDetailPresenter> mPresenterProvider;

  public TransferCouponDetailActivity_MembersInjector(
      Provider<TransferCouponDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferCouponDetailActivity> create(
      Provider<TransferCouponDetailPresenter> mPresenterProvider) {
    return new TransferCouponDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferCouponDetailActivity instance) {
    // Calls get() once per injection, so the Provider decides whether the same presenter is
    // reused.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
