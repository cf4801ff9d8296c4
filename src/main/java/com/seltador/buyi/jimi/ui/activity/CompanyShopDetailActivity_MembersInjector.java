/*
 * Supplies CompanyShopDetailActivity with its presenter through Dagger: create wraps a Provider of
 * CompanyShopDetailPresenter, and injectMembers takes an instance from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyShopDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyShopDetailActivity_MembersInjector implements
    MembersInjector<CompanyShopDetailActivity> {
  private final Provider<CompanyShopDetailPresenter> mPresenterProvider;

  public CompanyShopDetailActivity_MembersInjector(
      Provider<CompanyShopDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyShopDetailActivity> create(
      Provider<CompanyShopDetailPresenter> mPresenterProvider) {
    return new CompanyShopDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyShopDetailActivity instance) {
    // A fresh get() runs on each injection; whether it returns the same presenter each time
    // depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
