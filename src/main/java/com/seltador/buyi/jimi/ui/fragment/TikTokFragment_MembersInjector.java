/*
 * Injects a VideoListPresenter into a TikTokFragment. On each injectMembers call it takes a value
 * from the provider and passes it, together with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
import com.seltador.buyi.jimi.presenter.VideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TikTokFragment_MembersInjector implements MembersInjector<TikTokFragment> {
  private final Provider<VideoListPresenter> mPresenterProvider;

  public TikTokFragment_MembersInjector(Provider<VideoListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TikTokFragment> create(
      Provider<VideoListPresenter> mPresenterProvider) {
    return new TikTokFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TikTokFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
