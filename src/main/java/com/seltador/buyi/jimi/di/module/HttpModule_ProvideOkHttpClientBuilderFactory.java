/*
 * Exposes HttpModule.provideOkHttpClientBuilder as a Factory of OkHttpClient.Builder. It takes no
 * input besides the module and is the starting point that the OkHttpClient factory consumes.
 */
package com.seltador.buyi.jimi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpClientBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvideOkHttpClientBuilder(module);
  }

  public static HttpModule_ProvideOkHttpClientBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpClientBuilderFactory(module);
  }

  /**
   * Each call asks the module again; a null builder throws NullPointerException.
   */
  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
