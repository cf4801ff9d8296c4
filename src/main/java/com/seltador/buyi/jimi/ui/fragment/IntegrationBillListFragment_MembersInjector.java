/*
 * Supplies the fragment's presenter: each injectMembers call takes a value from the provider and
 * hands it to BaseFragment_MembersInjector.injectMPresenter for the given instance.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.IntegrationBillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegrationBillListFragment_MembersInjector implements MembersInjector<IntegrationBillListFragment> {
    private final Provider<IntegrationBillPresenter> mPresenterProvider;

    public IntegrationBillListFragment_MembersInjector(Provider<IntegrationBillPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<IntegrationBillListFragment> create(Provider<IntegrationBillPresenter> mPresenterProvider) {
        return new IntegrationBillListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(IntegrationBillListFragment instance) {
        // get() is called once per injection, so whether fragments share a presenter depends on
        // the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
