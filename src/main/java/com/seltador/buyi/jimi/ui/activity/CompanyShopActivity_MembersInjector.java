/*
 * Fills CompanyShopActivity's mPresenter field, inherited from BaseActivity, with a
 * CompanyListPresenter taken from the provider on each injectMembers call, using BaseActivity's
 * static injection helper. The provider is stored once, through the constructor or create, and
 * reused for every injection.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyShopActivity_MembersInjector implements MembersInjector<CompanyShopActivity> {
  private final Provider<CompanyListPresenter> mPresenterProvider;

  public CompanyShopActivity_MembersInjector(Provider<CompanyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyShopActivity> create(
      Provider<CompanyListPresenter> mPresenterProvider) {
    return new CompanyShopActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyShopActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
