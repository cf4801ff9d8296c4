/*
 * Injects the activity's presenter: the injector holds a VipCardPresenter provider and, for each
 * activity passed in, takes one presenter from it and sets it through the base activity's
 * injector.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.VipCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCardListActivity_MembersInjector implements MembersInjector<VipCardListActivity> {
  private final Provider<VipCardPresenter> mPresenterProvider;

  public VipCardListActivity_MembersInjector(Provider<VipCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipCardListActivity> create(
      Provider<VipCardPresenter> mPresenterProvider) {
    return new VipCardListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipCardListActivity instance) {
    // Each call does a fresh get(); whether it returns a new presenter depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
