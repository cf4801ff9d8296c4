/*
 * Supplies the list fragment's presenter: injectMembers takes one presenter from the provider and
 * passes it to BaseFragment_MembersInjector.injectMPresenter, which sets it on the given fragment
 * instance.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CouponGivenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponGivenListFragment_MembersInjector implements MembersInjector<CouponGivenListFragment> {
  private final Provider<CouponGivenPresenter> mPresenterProvider;

  public CouponGivenListFragment_MembersInjector(Provider<CouponGivenPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponGivenListFragment> create(
      Provider<CouponGivenPresenter> mPresenterProvider) {
    return new CouponGivenListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponGivenListFragment instance) {
    // A provider value is taken on each call, one for every fragment that is injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
