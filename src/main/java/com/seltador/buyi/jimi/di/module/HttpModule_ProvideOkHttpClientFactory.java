/*
 * Turns an OkHttpClient.Builder into an OkHttpClient by calling HttpModule.provideOkHttpClient.
 * The get() method first resolves the builder from its provider, then passes it to the module, and
 * rejects a null client with NullPointerException. Its output feeds the Retrofit factory's client
 * provider.
 */
package com.seltador.buyi.jimi.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideOkHttpClientFactory(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, builderProvider.get());
  }

  public static HttpModule_ProvideOkHttpClientFactory create(
      HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, builderProvider);
  }

  /**
   * Static path that takes a builder directly, without going through the provider.
   */
  public static OkHttpClient proxyProvideOkHttpClient(HttpModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
