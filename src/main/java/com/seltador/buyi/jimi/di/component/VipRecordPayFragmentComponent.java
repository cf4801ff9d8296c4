/*
 * Singleton-scoped Dagger component over AppModule and HttpModule;
 * DaggerVipRecordPayFragmentComponent implements its inject by giving VipRecordPayListFragment a
 * new presenter.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.fragment.VipRecordPayListFragment;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface VipRecordPayFragmentComponent {
    void inject(VipRecordPayListFragment vipRecordPayFragment);
}
