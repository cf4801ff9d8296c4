/*
 * Supplies the coupon fragment's presenter: injectMembers takes one presenter from the provider on
 * each call and passes it to the base fragment's injector.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponUsePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponUseListFragment_MembersInjector implements MembersInjector<CouponUseListFragment> {
  private final Provider<CouponUsePresenter> mPresenterProvider;

  public CouponUseListFragment_MembersInjector(Provider<CouponUsePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponUseListFragment> create(
      Provider<CouponUsePresenter> mPresenterProvider) {
    return new CouponUseListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponUseListFragment instance) {
    // Provider.get() runs for each injection, so whether fragments share a presenter depends on
    // how the provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
