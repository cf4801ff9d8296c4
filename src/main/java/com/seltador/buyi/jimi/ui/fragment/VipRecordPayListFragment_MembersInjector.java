/*
 * Supplies the fragment's presenter during injection: each injectMembers call takes a value from
 * the provider at that moment and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.VipRecordPayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipRecordPayListFragment_MembersInjector implements MembersInjector<VipRecordPayListFragment> {
  private final Provider<VipRecordPayPresenter> mPresenterProvider;

  public VipRecordPayListFragment_MembersInjector(Provider<VipRecordPayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipRecordPayListFragment> create(
      Provider<VipRecordPayPresenter> mPresenterProvider) {
    return new VipRecordPayListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipRecordPayListFragment instance) {
    // Must run before initData, since initData calls mPresenter directly.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
