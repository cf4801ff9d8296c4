/*
 * Supplies CouponUseDetailActivity with its presenter: injectMembers takes a
 * CouponUseDetailPresenter from the provider and hands it to
 * BaseActivity_MembersInjector.injectMPresenter together with the activity. The provider is kept
 * from construction, and create is a static shortcut to the constructor.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponUseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponUseDetailActivity_MembersInjector implements MembersInjector<CouponUseDetailActivity> {
  private final Provider<CouponUseDetailPresenter> mPresenterProvider;

  public CouponUseDetailActivity_MembersInjector(
      Provider<CouponUseDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponUseDetailActivity> create(
      Provider<CouponUseDetailPresenter> mPresenterProvider) {
    return new CouponUseDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponUseDetailActivity instance) {
    // The provider is asked on each injection, so whether a presenter instance is reused depends
    // on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
