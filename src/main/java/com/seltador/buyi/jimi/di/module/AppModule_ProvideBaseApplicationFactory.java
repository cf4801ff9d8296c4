/*
 * Wraps AppModule.provideBaseApplication as a Factory, so the application instance can be
 * requested through get(). The get() method stores nothing and calls the module on every call.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.app.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseApplicationFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public AppModule_ProvideBaseApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return proxyProvideBaseApplication(module);
  }

  public static AppModule_ProvideBaseApplicationFactory create(AppModule module) {
    return new AppModule_ProvideBaseApplicationFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null, for example
   * when AppModule was built with a null application.
   */
  public static BaseApplication proxyProvideBaseApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBaseApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
