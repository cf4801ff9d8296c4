/*
 * Wires a CompanyShopListActivity to a CompanyShopListPresenter by building a provider chain from
 * an AppModule and an HttpModule. Networking objects flow from the OkHttp builder to the
 * OkHttpClient, then into Retrofit, then into Api, then into HttpHelperImpl, and finally into the
 * DataManager that the presenter receives. The DoubleCheck wrappers make each of those stages
 * produce one instance per component. Each inject call still creates a fresh presenter around that
 * shared DataManager.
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
import com.seltador.buyi.jimi.presenter.CompanyShopListPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyShopListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCompanyShopComponent implements CompanyShopComponent {
  /**
   * Set only in initialize. The DoubleCheck-wrapped providers return the same object on every
   * get() after the first.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyShopComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is made on every call. Both constructor arguments are the same cached
   * DataManager, because the second get() returns what the first built.
   */
  private CompanyShopListPresenter getCompanyShopListPresenter() {
    return new CompanyShopListPresenter(
        provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * A dependent provider can only be created after the providers it takes are assigned. For
   * example, provideRetrofitProvider needs both provideRetrofitBuilderProvider and
   * provideOkHttpClientProvider to be non-null at this point.
   */
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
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
            HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));

    // Left unwrapped, so this provider does not cache. Its only consumer here is the manager
    // factory, whose result is cached once per component.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // The database and preference helpers come from fresh factories rather than fields, since
    // nothing else in this component uses them.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CompanyShopListActivity companyShopListActivity) {
    injectCompanyShopListActivity(companyShopListActivity);
  }

  private CompanyShopListActivity injectCompanyShopListActivity(CompanyShopListActivity instance) {
    // BaseActivity_MembersInjector.injectMPresenter receives the new presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyShopListPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * An unset appModule makes checkBuilderRequirement throw. An unset httpModule falls back to
     * new HttpModule(), so builder().appModule(m).build() works without an HttpModule.
     */
    public CompanyShopComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyShopComponent(appModule, httpModule);
    }
  }
}
