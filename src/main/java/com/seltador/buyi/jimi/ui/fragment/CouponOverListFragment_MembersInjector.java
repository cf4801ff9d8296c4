/*
 * Gives a CouponOverListFragment its presenter: create wraps a Provider of CouponOverPresenter,
 * and injectMembers takes a presenter from that provider on each call and passes it to
 * BaseFragment_MembersInjector.injectMPresenter to set on the fragment. All of the fragment's
 * requests go through that presenter, so injection has to happen before initData.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponOverPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponOverListFragment_MembersInjector implements MembersInjector<CouponOverListFragment> {
  private final Provider<CouponOverPresenter> mPresenterProvider;

  public CouponOverListFragment_MembersInjector(Provider<CouponOverPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponOverListFragment> create(
      Provider<CouponOverPresenter> mPresenterProvider) {
    return new CouponOverListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponOverListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
