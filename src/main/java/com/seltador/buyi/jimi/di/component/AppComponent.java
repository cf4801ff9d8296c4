/*
 * Application-wide Dagger component over AppModule and HttpModule, singleton-scoped, exposing the
 * BaseApplication and the DataManager built from those modules, plus an inject entry point for the
 * application.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 说明：单例模式
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    BaseApplication getBaseApplication();

    DataManager getDataManager();

    void inject(BaseApplication application);
}
