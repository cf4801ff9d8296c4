/*
 * Supplies a ModifyUserPhoneActivity with its presenter through Dagger's MembersInjector
 * interface. The Provider is kept from construction, and every injectMembers call takes a
 * presenter from it and passes it to the base activity's helper, which assigns the mPresenter
 * field.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.ModifyUserPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserPhoneActivity_MembersInjector implements MembersInjector<ModifyUserPhoneActivity> {
  private final Provider<ModifyUserPhonePresenter> mPresenterProvider;

  public ModifyUserPhoneActivity_MembersInjector(
      Provider<ModifyUserPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyUserPhoneActivity> create(
      Provider<ModifyUserPhonePresenter> mPresenterProvider) {
    return new ModifyUserPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyUserPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
