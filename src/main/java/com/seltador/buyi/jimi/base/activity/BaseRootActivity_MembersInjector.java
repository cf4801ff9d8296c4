/*
 * Injector for BaseRootActivity that gets a presenter from its Provider. It assigns the presenter
 * through BaseActivity_MembersInjector.injectMPresenter, because mPresenter is declared on
 * BaseActivity.
 */
package com.seltador.buyi.jimi.base.activity;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRootActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseRootActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseRootActivity_MembersInjector(Provider<T> mPresenterProvider){
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseRootActivity<T>> create(Provider<T> mPresenterProvider){
        return new BaseRootActivity_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseRootActivity<T> instance) {
        // The provider's get is called once per injected instance.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
