/*
 * Injects the presenter into the list fragment: create keeps the given provider, and each
 * injectMembers call takes a presenter from it and stores it on the instance through the base
 * fragment's injector.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.IntegrationBillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegrationBillExpendListFragment_MembersInjector implements MembersInjector<IntegrationBillExpendListFragment> {
  private final Provider<IntegrationBillPresenter> mPresenterProvider;

  public IntegrationBillExpendListFragment_MembersInjector(
      Provider<IntegrationBillPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegrationBillExpendListFragment> create(
      Provider<IntegrationBillPresenter> mPresenterProvider) {
    return new IntegrationBillExpendListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegrationBillExpendListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
