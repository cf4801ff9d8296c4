/*
 * Singleton-scoped Dagger component over AppModule and HttpModule; DaggerAboutMeComponent
 * implements it, and inject sets the AboutMineActivity's presenter.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.AboutMineActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AboutMeComponent {

    void inject(AboutMineActivity activity);

}
