/*
 * Singleton-scoped Dagger component over AppModule and HttpModule for WXEntryActivity;
 * DaggerWxEntryComponent's inject leaves the activity unchanged.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.wxapi.WXEntryActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface WxEntryComponent {
  void inject(WXEntryActivity wxEntryActivity);
}
