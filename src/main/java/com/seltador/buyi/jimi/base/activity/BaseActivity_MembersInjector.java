/*
 * Dagger members injector that sets BaseActivity.mPresenter from a Provider. create wraps a
 * provider in a new injector. injectMembers asks the provider for a presenter on each call and
 * assigns it through the static injectMPresenter, which BaseRootActivity_MembersInjector also
 * uses.
 */
package com.seltador.buyi.jimi.base.activity;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends AbstractPresenter> implements MembersInjector<BaseActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends AbstractPresenter> MembersInjector<BaseActivity<P>> create(Provider<P> mPresenterProvider){
        return new BaseActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        // get is called once per injection. Whether it returns a new presenter depends on the
        // provider's scope.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends AbstractPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter){
        instance.mPresenter = mPresenter;
    }
}
