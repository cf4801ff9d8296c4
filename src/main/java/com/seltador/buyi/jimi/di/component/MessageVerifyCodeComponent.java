/*
 * Declares a singleton-scoped Dagger component over AppModule and HttpModule whose single method
 * injects the dependencies of MessageVerifyCodeActivity.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.MessageVerifyCodeActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface MessageVerifyCodeComponent {
  void inject(MessageVerifyCodeActivity activity);
}
