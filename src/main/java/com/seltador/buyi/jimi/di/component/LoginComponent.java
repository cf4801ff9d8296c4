/*
 * Singleton-scoped Dagger component over AppModule and HttpModule that injects the dependencies
 * LoginActivity declares.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.LoginActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface LoginComponent {
  void inject(LoginActivity activity);
}
