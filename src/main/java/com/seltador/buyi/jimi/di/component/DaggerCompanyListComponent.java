/*
 * Injects CompanyShopActivity with a CompanyListPresenter whose DataManager is assembled lazily
 * from HTTP, database and preference factories. The Builder gathers an AppModule (required) and an
 * HttpModule (optional) and passes them through the constructor into initialize. initialize links
 * providers so that the first DataManager request builds the OkHttp client, Retrofit, Api and
 * HttpHelperImpl in turn. Later injections reuse those cached objects and create only a new
 * presenter.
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
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCompanyListComponent implements CompanyListComponent {
  // Each memoized field below holds one lazily created value per component. The order in which
  // these fields are declared has no effect; only the assignment order in initialize matters.
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Not cached, so each get creates an HttpHelperImpl. It is only needed while the DataManager is
  // first built.
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyListComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Providers are assigned in dependency order, because each factory stores the provider
    // references it receives. Reordering so that a consumer comes first would capture a null
    // provider and fail on first use.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));
    // Retrofit depends on the two providers assigned just above, so it cannot move before them.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // On the first get, the chain runs down to the OkHttp builder and back up, constructing each
    // link once. The DataManager is then stored, so every presenter this component builds shares
    // it.
    this.provideManagerProvider = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(appModuleParam, DbHelperImpl_Factory.create(), httpHelperImplProvider, PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CompanyShopActivity companyShopActivity) {
    injectCompanyShopActivity(companyShopActivity);
  }

  private CompanyListPresenter getCompanyListPresenter() {
    // Because the provider is memoized, both arguments receive the very same DataManager object.
    return new CompanyListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private CompanyShopActivity injectCompanyShopActivity(CompanyShopActivity instance) {
    // Builds a new presenter on every inject call and hands it to the base activity's presenter
    // injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyListPresenter());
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
      // A null module throws NullPointerException here; skip this call to use the default module.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CompanyListComponent build() {
      // Throws IllegalStateException if appModule was never provided.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The fallback HttpModule is saved in the builder, so a second build reuses it. Each build
      // still returns a component with separate cached providers.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyListComponent(appModule, httpModule);
    }
  }
}
