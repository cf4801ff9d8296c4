/*
 * Injects a VipRecordPresenter into a VipRecordListFragment. On each injectMembers call it takes a
 * value from the provider and passes it, together with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter, the same path TikTokFragment uses for its
 * presenter.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.VipRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipRecordListFragment_MembersInjector
    implements MembersInjector<VipRecordListFragment> {
  private final Provider<VipRecordPresenter> mPresenterProvider;

  public VipRecordListFragment_MembersInjector(Provider<VipRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipRecordListFragment> create(
      Provider<VipRecordPresenter> mPresenterProvider) {
    return new VipRecordListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipRecordListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
