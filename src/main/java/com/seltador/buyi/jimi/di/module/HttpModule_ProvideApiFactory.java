/*
 * Last step of the HTTP chain: get() resolves a Retrofit from its provider and hands it to
 * HttpModule.provideApi, returning the resulting Api after a null check. Each call requests a
 * Retrofit from the provider and calls the module again.
 */
package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.http.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideApiFactory implements Factory<Api> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideApiFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideApiFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * A null Api from the module throws NullPointerException carrying the message below.
   */
  public static Api proxyProvideApi(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
