/*
 * Dagger factory producing a VerificationResultPresenter per get call, with both constructor
 * arguments taken from one DataManager provider. The static builder takes the two DataManagers
 * directly.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.core.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationResultPresenter_Factory implements Factory<VerificationResultPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public VerificationResultPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public VerificationResultPresenter get() {
        // Two provider calls; they give the same object only if the binding behind the provider
        // returns one.
        return new VerificationResultPresenter(dataManagerProvider.get(),dataManagerProvider.get());
    }

    public static VerificationResultPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new VerificationResultPresenter_Factory(dataManagerProvider);
    }

    public static VerificationResultPresenter newVerificationResultPresenter(DataManager mDataManger,DataManager mDataManger2) {
        return new VerificationResultPresenter(mDataManger,mDataManger2);
    }
}
