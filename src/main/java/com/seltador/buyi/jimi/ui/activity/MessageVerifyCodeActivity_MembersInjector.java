/*
 * Supplies MessageVerifyCodeActivity's presenter through Dagger. create or the constructor wraps a
 * provider, and each injectMembers call asks that provider for a presenter. It then passes the
 * presenter with the activity to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.MessageVerifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageVerifyCodeActivity_MembersInjector
    implements MembersInjector<MessageVerifyCodeActivity> {
  private final Provider<MessageVerifyCodePresenter> mPresenterProvider;

  public MessageVerifyCodeActivity_MembersInjector(Provider<MessageVerifyCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageVerifyCodeActivity> create(Provider<MessageVerifyCodePresenter> mPresenterProvider) {
    return new MessageVerifyCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageVerifyCodeActivity instance) {
    // The provider is asked at injection time, not when the injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
