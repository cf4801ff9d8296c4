/*
 * Singleton-scoped Dagger component built from AppModule and HttpModule, whose only method injects
 * the declared dependencies of ModifyUserPhoneSuccessActivity.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPhoneSuccessActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface ModifyUserPhoneSuccessComponent {
    void inject(ModifyUserPhoneSuccessActivity activity);
}
