/*
 * Dagger factory that creates a TransferCouponDetailPresenter per get call, passing what its
 * DataManager provider returns as both constructor arguments. The static builder accepts the two
 * DataManagers directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferCouponDetailPresenter_Factory implements Factory<TransferCouponDetailPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public TransferCouponDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TransferCouponDetailPresenter get() {
        // Two separate provider calls are made; whether they yield one object or two depends on
        // the binding behind the provider.
        return new TransferCouponDetailPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static TransferCouponDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new TransferCouponDetailPresenter_Factory(dataManagerProvider);
    }

    public static TransferCouponDetailPresenter newTransferCouponDetailPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new TransferCouponDetailPresenter(mDataManger,mDataManger2);
    }
}
