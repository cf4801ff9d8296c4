/*
 * Dagger factory that makes a new VerificationPresenter on each get call, supplying both
 * DataManager arguments from its single provider. The static builder takes the two DataManagers
 * directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public VerificationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VerificationPresenter get() {
        // The provider is called twice; whether both arguments are the same object depends on the
        // provider's binding.
        return new VerificationPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static VerificationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VerificationPresenter_Factory(dataManagerProvider);
    }

    public static VerificationPresenter newVerificationPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new VerificationPresenter(mDataManger,mDataManger2);
    }
}
