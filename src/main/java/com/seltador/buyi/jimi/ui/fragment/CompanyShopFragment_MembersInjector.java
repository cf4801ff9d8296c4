/*
 * Dagger members injector for CompanyShopFragment. It takes a CompanyListPresenter from its
 * provider and hands it to the base fragment's injector, which stores it in the presenter field.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyShopFragment_MembersInjector implements MembersInjector<CompanyShopFragment> {
  private final Provider<CompanyListPresenter> mPresenterProvider;

  public CompanyShopFragment_MembersInjector(Provider<CompanyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyShopFragment> create(
      Provider<CompanyListPresenter> mPresenterProvider) {
    return new CompanyShopFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyShopFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
