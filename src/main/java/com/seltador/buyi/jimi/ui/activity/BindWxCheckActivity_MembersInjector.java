/*
 * Dagger MembersInjector for BindWxCheckActivity. It keeps a Provider of BindWxCheckPresenter, and
 * injectMembers asks that provider for a presenter and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.BindWxCheckPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindWxCheckActivity_MembersInjector implements MembersInjector<BindWxCheckActivity> {
    private final Provider<BindWxCheckPresenter> mPresenterProvider;

    public BindWxCheckActivity_MembersInjector(
            Provider<BindWxCheckPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindWxCheckActivity> create(
            Provider<BindWxCheckPresenter> mPresenterProvider) {
        return new BindWxCheckActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BindWxCheckActivity instance) {
        // One get() per injection. Whether the presenter is new or shared depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
