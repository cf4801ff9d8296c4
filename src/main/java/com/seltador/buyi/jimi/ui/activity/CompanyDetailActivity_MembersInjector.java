/*
 * Dagger MembersInjector for CompanyDetailActivity. It keeps a Provider of CompanyDetailPresenter,
 * and injectMembers asks it for a presenter and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CompanyDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyDetailActivity_MembersInjector implements MembersInjector<CompanyDetailActivity> {
  private final Provider<CompanyDetailPresenter> mPresenterProvider;

  public CompanyDetailActivity_MembersInjector(Provider<CompanyDetailPresenter> mPresenterProvider){
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyDetailActivity> create(Provider<CompanyDetailPresenter> mPresenterProvider){
    return new CompanyDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyDetailActivity instance){
     // One provider get() for each injection. The provider's scope decides whether the presenter
     // is shared.
     BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
