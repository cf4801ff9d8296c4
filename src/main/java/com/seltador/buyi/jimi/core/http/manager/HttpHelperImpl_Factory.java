/*
 * Builds a new HttpHelperImpl on every get call, each time using the Api its provider returns at
 * that moment; nothing is cached.
 */
package com.seltador.buyi.jimi.core.http.manager;

import com.seltador.buyi.jimi.core.http.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelperImpl_Factory implements Factory<HttpHelperImpl> {
  private final Provider<Api> apiProvider;

  public HttpHelperImpl_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HttpHelperImpl get() {
    return new HttpHelperImpl(apiProvider.get());
  }

  public static HttpHelperImpl_Factory create(Provider<Api> apiProvider) {
    return new HttpHelperImpl_Factory(apiProvider);
  }

  /**
   * Skips the provider and builds the instance directly from an Api the caller already holds.
   */
  public static HttpHelperImpl newHttpHelperImpl(Api mBaseApis) {
    return new HttpHelperImpl(mBaseApis);
  }
}
