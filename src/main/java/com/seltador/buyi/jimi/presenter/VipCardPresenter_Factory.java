/*
 * Dagger factory that makes a new VipCardPresenter on each get call, supplying both DataManager
 * arguments from one provider. The static builder takes them directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipCardPresenter_Factory implements Factory<VipCardPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public VipCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VipCardPresenter get() {
        // Two provider calls; whether they yield one object depends on the binding behind the
        // provider.
        return new VipCardPresenter(dataManagerProvider.get(), dataManagerProvider.get());
    }

    public static VipCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VipCardPresenter_Factory(dataManagerProvider);
    }

    public static VipCardPresenter newVipCardPresenter(DataManager mDataManger, DataManager mDataManger2) {
        return new VipCardPresenter(mDataManger, mDataManger2);
    }
}
