/*
 * Dagger factory creating a VipCardDetailPresenter per get call, with both constructor arguments
 * from one DataManager provider. The static builder takes the two DataManagers directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipCardDetailPresenter_Factory implements Factory<VipCardDetailPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public VipCardDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VipCardDetailPresenter get() {
        // Two separate provider calls; whether they return the same DataManager depends on the
        // binding.
        return new VipCardDetailPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static VipCardDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VipCardDetailPresenter_Factory(dataManagerProvider);
    }

    public static VipCardDetailPresenter newVipCardDetailPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new VipCardDetailPresenter(mDataManger,mDataManger2);
    }
}
