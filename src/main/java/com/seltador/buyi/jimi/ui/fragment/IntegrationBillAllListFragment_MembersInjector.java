/*
 * Injects the fragment's presenter: the component supplies a Provider, and each injectMembers call
 * takes one presenter from it and passes it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.IntegrationBillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class IntegrationBillAllListFragment_MembersInjector implements
    MembersInjector<IntegrationBillAllListFragment> {
  private final Provider<IntegrationBillPresenter> mPresenterProvider;

  public IntegrationBillAllListFragment_MembersInjector(
      Provider<IntegrationBillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegrationBillAllListFragment> create(
      Provider<IntegrationBillPresenter> mPresenterProvider) {
    return new IntegrationBillAllListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegrationBillAllListFragment instance) {
    // Whether this returns a new or a shared presenter depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
