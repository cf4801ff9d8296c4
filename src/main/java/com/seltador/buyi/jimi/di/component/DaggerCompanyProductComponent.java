/*
 * Builds the object graph that gives a CompanyProductActivity its CompanyProductListPresenter. The
 * Builder collects a required AppModule and an optional HttpModule, and the constructor wires a
 * chain of providers running from the OkHttp client builder through Retrofit and Api up to a
 * DataManager. Each inject call makes a new presenter. The DataManager and the networking objects
 * beneath it are created once per component instance and reused, so two components built
 * separately do not share them.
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
import com.seltador.buyi.jimi.presenter.CompanyProductListPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyProductActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCompanyProductComponent implements CompanyProductComponent {
  /**
   * Every provider field is assigned once in initialize. All of them except httpHelperImplProvider
   * are wrapped in DoubleCheck, so the first get() result is cached for the component's lifetime.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyProductComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments come from the cached manager provider, so the first get() builds the
   * DataManager and the second returns that same instance.
   */
  private CompanyProductListPresenter getCompanyProductListPresenter() {
    return new CompanyProductListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Order matters because each factory receives the current value of the provider fields it takes.
   * OkHttpClient must be set before Retrofit, Retrofit before Api, and Api before HttpHelperImpl,
   * or a still-null field would be passed down.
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

    // This provider does no caching of its own. It is reached while the cached manager provider
    // below builds its DataManager, which happens once per component.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CompanyProductActivity companyProductActivity) {
    injectCompanyProductActivity(companyProductActivity);
  }

  private CompanyProductActivity injectCompanyProductActivity(CompanyProductActivity instance) {
    // The presenter is passed to BaseActivity_MembersInjector.injectMPresenter. inject ignores the
    // returned instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyProductListPresenter());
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
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws if appModule was never set. A missing httpModule is replaced
     * by a new HttpModule(), while an explicit null passed to httpModule(...) already fails in
     * checkNotNull.
     */
    public CompanyProductComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyProductComponent(appModule, httpModule);
    }
  }
}
