/*
 * Supplies ModifyUserIconActivity's presenter through Dagger. The injector keeps a provider, and
 * on each injectMembers call it takes a presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.ModifyUserIconPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserIconActivity_MembersInjector implements MembersInjector<ModifyUserIconActivity> {
  private final Provider<ModifyUserIconPresenter> mPresenterProvider;

  public ModifyUserIconActivity_MembersInjector(Provider<ModifyUserIconPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyUserIconActivity> create(Provider<ModifyUserIconPresenter> mPresenterProvider) {
    return new ModifyUserIconActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyUserIconActivity instance) {
    // The presenter is fetched here, at injection time, not when the injector is created.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
