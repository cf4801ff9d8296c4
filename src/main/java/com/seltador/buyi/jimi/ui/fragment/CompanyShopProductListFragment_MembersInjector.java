/*
 * Dagger members injector for CompanyShopProductListFragment. It takes a
 * CompanyShopProductPresenter from its provider and stores it in the presenter field through the
 * base fragment's injector, which the fragment then uses for every product request.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyShopProductPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyShopProductListFragment_MembersInjector implements MembersInjector<CompanyShopProductListFragment> {
  private final Provider<CompanyShopProductPresenter> mPresenterProvider;

  public CompanyShopProductListFragment_MembersInjector(
      Provider<CompanyShopProductPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyShopProductListFragment> create(
      Provider<CompanyShopProductPresenter> mPresenterProvider) {
    return new CompanyShopProductListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyShopProductListFragment instance) {
    // A presenter is fetched from the provider on each call; whether it is a new instance depends
    // on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
