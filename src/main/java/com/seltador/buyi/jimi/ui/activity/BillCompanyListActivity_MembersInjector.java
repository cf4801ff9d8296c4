/*
 * Dagger members injector for BillCompanyListActivity. Each injectMembers call takes a presenter
 * from the provider and passes it to BaseActivity_MembersInjector, which stores it as the
 * activity's presenter. create is a static factory that wraps the given provider in a new
 * injector.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.BillCompanyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillCompanyListActivity_MembersInjector implements MembersInjector<BillCompanyListActivity> {
  private final Provider<BillCompanyListPresenter> mPresenterProvider;

  public BillCompanyListActivity_MembersInjector(
      Provider<BillCompanyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BillCompanyListActivity> create(
      Provider<BillCompanyListPresenter> mPresenterProvider) {
    return new BillCompanyListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BillCompanyListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
