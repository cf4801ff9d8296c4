/*
 * Dagger factory that builds a new TransferCouponAlreadyGetPresenter on each get call and feeds
 * both of its constructor arguments from the one DataManager provider it holds. create wraps a
 * provider; the static builder takes two DataManagers directly and never touches a provider.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferCouponAlreadyGetPresenter_Factory implements Factory<TransferCouponAlreadyGetPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public TransferCouponAlreadyGetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TransferCouponAlreadyGetPresenter get() {
        // The provider is queried twice, so whether both arguments are the same DataManager object
        // depends on how the binding behind the provider is scoped.
        return new TransferCouponAlreadyGetPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static TransferCouponAlreadyGetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new TransferCouponAlreadyGetPresenter_Factory(dataManagerProvider);
    }

    public static TransferCouponAlreadyGetPresenter newTransferCouponAlreadyGetPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new TransferCouponAlreadyGetPresenter(mDataManger,mDataManger2);
    }
}
