/*
 * Injects the presenter into ModifyUserPwdActivity. Each injectMembers call takes a presenter from
 * the provider and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * create is a factory that matches the constructor.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.ModifyUserPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserPwdActivity_MembersInjector implements MembersInjector<ModifyUserPwdActivity> {
  private final Provider<ModifyUserPwdPresenter> mPresenterProvider;

  public ModifyUserPwdActivity_MembersInjector(Provider<ModifyUserPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyUserPwdActivity> create(
      Provider<ModifyUserPwdPresenter> mPresenterProvider) {
    return new ModifyUserPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyUserPwdActivity instance) {
    // get is called on every injection, so whether instances are shared depends on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
