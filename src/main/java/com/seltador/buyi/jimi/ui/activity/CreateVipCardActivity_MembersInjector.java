/*
 * Supplies CreateVipCardActivity with its presenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from that provider and passes it to
 * BaseActivity_MembersInjector.injectMPresenter for the given instance.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.CreateVipCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CreateVipCardActivity_MembersInjector implements MembersInjector<CreateVipCardActivity> {
  private final Provider<CreateVipCardPresenter> mPresenterProvider;

  public CreateVipCardActivity_MembersInjector(Provider<CreateVipCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateVipCardActivity> create(
      Provider<CreateVipCardPresenter> mPresenterProvider) {
    return new CreateVipCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateVipCardActivity instance) {
    // get is called on every injection, so whether activities share a presenter depends on the
    // provider behind it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
