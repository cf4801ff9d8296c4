/*
 * Dagger members injector for AboutMineActivity. Each injectMembers call takes a presenter from
 * the provider and passes it to BaseActivity_MembersInjector, which stores it as the activity's
 * presenter. create is a static factory around the given provider.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.AboutMinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutMineActivity_MembersInjector implements MembersInjector<AboutMineActivity> {
  private final Provider<AboutMinePresenter> mPresenterProvider;

  public AboutMineActivity_MembersInjector(Provider<AboutMinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutMineActivity> create(
      Provider<AboutMinePresenter> mPresenterProvider) {
    return new AboutMineActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutMineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
