/*
 * Supplies the activity's presenter. injectMembers takes an instance from the provider and passes
 * it to the base activity's presenter injection, so mPresenter is set when inject(this) runs in
 * initComponent.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyShopListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyShopListActivity_MembersInjector implements MembersInjector<CompanyShopListActivity> {
  private final Provider<CompanyShopListPresenter> mPresenterProvider;

  public CompanyShopListActivity_MembersInjector(
      Provider<CompanyShopListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyShopListActivity> create(
      Provider<CompanyShopListPresenter> mPresenterProvider) {
    return new CompanyShopListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyShopListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
