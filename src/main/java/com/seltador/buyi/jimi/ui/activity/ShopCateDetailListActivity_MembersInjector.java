/*
 * Gives a ShopCateDetailListActivity its presenter. Each injectMembers call takes one presenter
 * from the stored provider and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.ShopCateDetailListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCateDetailListActivity_MembersInjector
    implements MembersInjector<ShopCateDetailListActivity> {
  private final Provider<ShopCateDetailListPresenter> mPresenterProvider;

  public ShopCateDetailListActivity_MembersInjector(
      Provider<ShopCateDetailListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShopCateDetailListActivity> create(
      Provider<ShopCateDetailListPresenter> mPresenterProvider) {
    return new ShopCateDetailListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShopCateDetailListActivity instance) {
    // The provider is asked for a presenter on every injection, so whether instances are shared
    // depends on how the provider was built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
