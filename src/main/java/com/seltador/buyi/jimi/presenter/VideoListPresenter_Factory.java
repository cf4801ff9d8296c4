/*
 * Dagger factory that builds a new VideoListPresenter on each get call, feeding both DataManager
 * arguments from one provider. The static builder accepts the two directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public VideoListPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VideoListPresenter get() {
        // The provider is queried twice, so whether both arguments are one object depends on its
        // binding.
        return new VideoListPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static VideoListPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VideoListPresenter_Factory(dataManagerProvider);
    }

    public static VideoListPresenter newVideoListPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new VideoListPresenter(mDataManger,mDataManger2);
    }
}
