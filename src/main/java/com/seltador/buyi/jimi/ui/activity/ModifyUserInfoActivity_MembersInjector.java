/*
 * Supplies a ModifyUserInfoActivity with its presenter through Dagger's MembersInjector interface.
 * The Provider is held from construction, and each injectMembers call takes one presenter from it
 * and hands it to the base activity's injection helper, which sets the mPresenter field.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.ModifyUserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserInfoActivity_MembersInjector implements MembersInjector<ModifyUserInfoActivity> {
  private final Provider<ModifyUserInfoPresenter> mPresenterProvider;

  public ModifyUserInfoActivity_MembersInjector(Provider<ModifyUserInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(
      Provider<ModifyUserInfoPresenter> mPresenterProvider) {
    return new ModifyUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
