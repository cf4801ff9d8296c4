/*
 * Adapts AppModule.provideHttpHelper to a Factory of HttpHelper. On each get() it resolves an
 * HttpHelperImpl from the provider passed at construction and lets the module hand it back under
 * the interface type; the factory keeps no instance of its own.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.http.manager.HttpHelper;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  /**
   * Resolved only when get() runs, not when the factory is created.
   */
  private final Provider<HttpHelperImpl> httpHelperImplProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<HttpHelperImpl> httpHelperImplProvider) {
    this.module = module;
    this.httpHelperImplProvider = httpHelperImplProvider;
  }

  @Override
  public HttpHelper get() {
    return proxyProvideHttpHelper(module, httpHelperImplProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<HttpHelperImpl> httpHelperImplProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, httpHelperImplProvider);
  }

  /**
   * The null check throws NullPointerException with the fixed message instead of letting a null
   * HttpHelper be injected.
   */
  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance, HttpHelperImpl httpHelperImpl) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(httpHelperImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
