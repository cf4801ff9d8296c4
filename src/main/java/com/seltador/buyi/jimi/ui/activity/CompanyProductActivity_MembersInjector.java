/*
 * Supplies CompanyProductActivity with its presenter. Each injectMembers call takes one
 * CompanyProductListPresenter from the stored provider and writes it into the mPresenter field
 * declared by BaseActivity, through that class's static injection helper, so the provider must be
 * set before any activity is injected.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyProductActivity_MembersInjector implements MembersInjector<CompanyProductActivity> {
  private final Provider<CompanyProductListPresenter> mPresenterProvider;

  public CompanyProductActivity_MembersInjector(
      Provider<CompanyProductListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyProductActivity> create(
      Provider<CompanyProductListPresenter> mPresenterProvider) {
    return new CompanyProductActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyProductActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
