/*
 * Supplies BindWxActivity with its presenter: on each injectMembers call it asks the provider
 * given at creation for a BindWxPresenter and stores the result through the base activity's
 * injector, so whether the instance is fresh or shared depends on that provider.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.BindWxPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindWxActivity_MembersInjector implements MembersInjector<BindWxActivity> {
  private final Provider<BindWxPresenter> mPresenterProvider;

  public BindWxActivity_MembersInjector(Provider<BindWxPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindWxActivity> create(
      Provider<BindWxPresenter> mPresenterProvider) {
    return new BindWxActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindWxActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
