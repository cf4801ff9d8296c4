/*
 * Connects CompanyDetailActivity to a CompanyDetailPresenter that uses a DataManager created
 * lazily by this component. The Builder requires an AppModule and falls back to a default
 * HttpModule, and the constructor passes both to initialize. initialize chains the HTTP factories
 * into the manager factory. Each inject call then makes a new presenter from the one cached
 * DataManager, whose OkHttp, Retrofit and Api parts are likewise built once per component
 * instance.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.base.activity.BaseActivity_MembersInjector;
import com.seltador.buyi.jimi.core.db.DbHelperImpl_Factory;
import com.seltador.buyi.jimi.core.http.Api;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl_Factory;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl_Factory;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.AppModule_ProvideManagerFactory;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideApiFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitFactory;
import com.seltador.buyi.jimi.presenter.CompanyDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCompanyDetailComponent implements CompanyDetailComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  // Cached Api instance; it is created from the cached Retrofit the first time the HttpHelperImpl
  // factory asks for it.
  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  // All wiring happens in initialize; no network objects exist until the first inject.
  private DaggerCompanyDetailComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // The line order mirrors the dependencies: a provider is passed to a factory only after its
    // own field has been assigned. Moving a line above its dependency would leave the factory
    // holding null.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    // The OkHttpClient is created from the cached OkHttp builder on first request and reused
    // afterwards.
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));
    // Without DoubleCheck, every get here would construct another HttpHelperImpl. Only the
    // DataManager factory below calls it, and that happens once.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // A first get builds, in order of need: HttpHelperImpl, Api, Retrofit, the Retrofit builder,
    // the OkHttpClient and the OkHttp builder. Later gets skip all of that and return the stored
    // DataManager.
    this.provideManagerProvider = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(appModuleParam, DbHelperImpl_Factory.create(), httpHelperImplProvider, PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CompanyDetailActivity companyDetailActivity) {
    injectCompanyDetailActivity(companyDetailActivity);
  }

  private CompanyDetailPresenter getCompanyDetailPresenter() {
    // Passes the cached DataManager into both constructor parameters; they are the same instance.
    return new CompanyDetailPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private CompanyDetailActivity injectCompanyDetailActivity(CompanyDetailActivity instance) {
    // Each call yields a new presenter for the activity, but the DataManager and network stack
    // behind it stay shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // Null is rejected immediately with a NullPointerException.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CompanyDetailComponent build() {
      // Throws IllegalStateException when appModule is missing, because build has no fallback for
      // it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Creates and stores a default HttpModule once, so later build calls on this builder reuse
      // it. Each component still caches its own instances separately.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyDetailComponent(appModule, httpModule);
    }
  }
}
