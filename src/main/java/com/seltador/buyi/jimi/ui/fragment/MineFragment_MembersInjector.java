/*
 * Fills in a MineFragment's presenter: the injector keeps a Provider of PersonalCenterPresenter,
 * and injectMembers takes one presenter from it and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter, the same helper the MainFragment injector uses.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.PersonalCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<PersonalCenterPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<PersonalCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<PersonalCenterPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Each injection calls get() once.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
