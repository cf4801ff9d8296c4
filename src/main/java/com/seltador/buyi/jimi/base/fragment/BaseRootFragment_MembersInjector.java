/*
 * Injector for BaseRootFragment that narrows the presenter to BasePresenter but stores it through
 * BaseFragment_MembersInjector.injectMPresenter. Both injectors therefore fill the same mPresenter
 * field, with one Provider value per injectMembers call.
 */
package com.seltador.buyi.jimi.base.fragment;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRootFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseRootFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseRootFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseRootFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseRootFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRootFragment<T> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
