/*
 * Supplies NewsListPresenter objects to Dagger from one DataManager provider. get() asks the
 * provider twice and passes both results to the static builder, which calls the two-argument
 * constructor.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewsListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewsListPresenter get() {
    // Argument order matters: the first goes to the base class, and the second becomes
    // mDataManger.
    return newNewsListPresenter(dataManagerProvider.get(), dataManagerProvider.get());
  }

  public static NewsListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewsListPresenter_Factory(dataManagerProvider);
  }

  public static NewsListPresenter newNewsListPresenter(DataManager dataManger,
      DataManager mDataManger) {
    return new NewsListPresenter(dataManger, mDataManger);
  }
}
