/*
 * Supplies CouponDetailActivity with its presenter: injectMembers takes a CouponDetailPresenter
 * from the provider and passes it to BaseActivity_MembersInjector.injectMPresenter together with
 * the activity.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponDetailActivity_MembersInjector implements MembersInjector<CouponDetailActivity> {
  private final Provider<CouponDetailPresenter> mPresenterProvider;

  public CouponDetailActivity_MembersInjector(Provider<CouponDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponDetailActivity> create(
      Provider<CouponDetailPresenter> mPresenterProvider) {
    return new CouponDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponDetailActivity instance) {
    // The provider is asked on each injection, so whether a presenter instance is reused depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
