/*
 * Exposes HttpModule.provideRetrofitBuilder as a Factory of Retrofit.Builder, taking no input but
 * the module; the Retrofit factory pairs this builder with an OkHttpClient.
 */
package com.seltador.buyi.jimi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return proxyProvideRetrofitBuilder(module);
  }

  public static HttpModule_ProvideRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }

  /**
   * A null builder from the module throws NullPointerException.
   */
  public static Retrofit.Builder proxyProvideRetrofitBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
