/*
 * Singleton-scoped Dagger component built from AppModule and HttpModule, whose only method injects
 * TransferCouponDetailActivity's dependencies.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.ui.activity.TransferCouponDetailActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class, HttpModule.class})
@Singleton
public interface TransferCouponDetailComponent {
  void inject(TransferCouponDetailActivity activity);
}
