/*
 * Supplies VipCardDetailActivity's presenter: the component's inject call reaches injectMembers,
 * which takes a VipCardDetailPresenter from the provider and stores it through the base activity's
 * injector.
 */
package com.seltador.buyi.jimi.ui.activity;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.presenter.VipCardDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VipCardDetailActivity_MembersInjector implements MembersInjector<VipCardDetailActivity> {
    private final Provider<VipCardDetailPresenter> mPresenterProvider;

    public VipCardDetailActivity_MembersInjector(Provider<VipCardDetailPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VipCardDetailActivity> create(Provider<VipCardDetailPresenter> mPresenterProvider) {
        return new VipCardDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VipCardDetailActivity instance) {
        // Calls the provider's get on each injection, so whether instances are shared depends on
        // the binding's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
