/*
 * Supplies CouponNormalListFragment with its presenter. injectMembers takes a fresh instance from
 * the provider each time and hands it to the base fragment injector, which stores it in the
 * fragment's mPresenter field.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponNormalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponNormalListFragment_MembersInjector
    implements MembersInjector<CouponNormalListFragment> {
  private final Provider<CouponNormalPresenter> mPresenterProvider;

  public CouponNormalListFragment_MembersInjector(
      Provider<CouponNormalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponNormalListFragment> create(
      Provider<CouponNormalPresenter> mPresenterProvider) {
    return new CouponNormalListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponNormalListFragment instance) {
    // The provider is queried once for each injected fragment, so the fragment uses whichever
    // instance the provider returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
