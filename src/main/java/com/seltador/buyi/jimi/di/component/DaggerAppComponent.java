/*
 * Builds the application-level object graph. It exposes the BaseApplication and a cached
 * DataManager through AppComponent. The Builder requires an AppModule and defaults the HttpModule.
 * initialize then chains providers from the Retrofit and OkHttp builders through the OkHttp
 * client, Retrofit and the Api to the HTTP helper and the DataManager. Every getter except the
 * HTTP helper is wrapped in DoubleCheck, so repeated calls on one component return the same
 * objects.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.db.DbHelperImpl_Factory;
import com.seltador.buyi.jimi.core.http.Api;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl_Factory;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl_Factory;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.AppModule_ProvideBaseApplicationFactory;
import com.seltador.buyi.jimi.di.module.AppModule_ProvideManagerFactory;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideApiFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached provider for the application object taken from AppModule; getBaseApplication returns
   * this instance on every call.
   */
  private Provider<BaseApplication> provideBaseApplicationProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<DataManager> provideManagerProvider;

  private Provider<Api> provideApiProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  /**
   * The only provider not cached: each get() builds a fresh HttpHelperImpl around the shared Api.
   */
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Reachable only through Builder.build(), which guarantees a non-null AppModule and HttpModule.
   */
  private DaggerAppComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Each factory receives already-assigned provider references, so these lines must keep their
    // order: dependencies come before the providers that use them.
    this.provideBaseApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideBaseApplicationFactory.create(appModuleParam));
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideOkHttpClientBuilderProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // The DataManager is created lazily on the first getDataManager() call, built from new
    // database and preference helpers plus an HTTP helper, and then reused.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public BaseApplication getBaseApplication() {
    return provideBaseApplicationProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Repeated calls return one DataManager per component instance; a second DaggerAppComponent
    // would hold its own.
    return provideManagerProvider.get();
  }

  /**
   * The body is empty, so calling it sets nothing on the application.
   */
  @Override
  public void inject(BaseApplication application) {}

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null argument throws NullPointerException immediately, rather than failing later in
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException when no AppModule was supplied, since it cannot be created by
      // default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Without an explicit HttpModule, one is built with its no-argument constructor.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(appModule, httpModule);
    }
  }
}
