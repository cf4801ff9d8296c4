/*
 * Injects a VerificationResultActivity with its presenter. The presenter field is set through the
 * base activity's injector, using whatever the provider returns at injection time.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.VerificationResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationResultActivity_MembersInjector
    implements MembersInjector<VerificationResultActivity> {
  /**
   * Stored so a presenter is requested from the provider on each injection rather than once.
   */
  private final Provider<VerificationResultPresenter> mPresenterProvider;

  public VerificationResultActivity_MembersInjector(
      Provider<VerificationResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VerificationResultActivity> create(
      Provider<VerificationResultPresenter> mPresenterProvider) {
    return new VerificationResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VerificationResultActivity instance) {
    // The presenter field lives in the base activity, so it is set through that class's injector
    // rather than directly.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
