/*
 * Supplies the activity's presenter. injectMembers takes an instance from the held provider and
 * passes it to the base-class injector, which assigns mPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.TransferCouponAlreadyGetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferCouponAlreadyGetActivity_MembersInjector
    implements MembersInjector<TransferCouponAlreadyGetActivity> {
  private final Provider<TransferCouponAlreadyGetPresenter> mPresenterProvider;

  public TransferCouponAlreadyGetActivity_MembersInjector(
      Provider<TransferCouponAlreadyGetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TransferCouponAlreadyGetActivity> create(
      Provider<TransferCouponAlreadyGetPresenter> mPresenterProvider) {
    return new TransferCouponAlreadyGetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TransferCouponAlreadyGetActivity instance) {
    // A new provider.get() call is made on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
