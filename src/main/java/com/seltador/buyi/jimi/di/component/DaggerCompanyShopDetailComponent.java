/*
 * Supplies a CompanyShopDetailActivity with a CompanyShopDetailPresenter built on a DataManager.
 * The Builder takes an AppModule, which is required, and an HttpModule, which is defaulted if
 * absent. initialize then links providers so that the Api depends on Retrofit, Retrofit depends on
 * the OkHttpClient and its builders, and the DataManager depends on the Api through
 * HttpHelperImpl. Cached providers make the heavy objects single per component, while inject
 * builds a new presenter every time.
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
import com.seltador.buyi.jimi.presenter.CompanyShopDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyShopDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCompanyShopDetailComponent implements CompanyShopDetailComponent {
  /**
   * Each provider field is written once during construction and only read afterwards. DoubleCheck
   * wrapping means repeated get() calls on it hand back one shared object.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyShopDetailComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both get() calls yield the same DataManager: the first triggers the whole provider chain, and
   * the second hits the cache.
   */
  private CompanyShopDetailPresenter getCompanyShopDetailPresenter() {
    return new CompanyShopDetailPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Steps run bottom-up. A factory created before its dependency field is assigned would capture
   * null, so the Retrofit, Api, HttpHelperImpl and manager steps must stay after the steps they
   * reference.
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

    // This provider has no DoubleCheck, so it caches nothing itself. It is only consulted while
    // the cached manager provider builds the one DataManager.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  /**
   * Delegates to the private injector. Calling it twice on one activity replaces the presenter
   * with a second new instance.
   */
  @Override
  public void inject(
      CompanyShopDetailActivity companyShopDetailActivity) {
    injectCompanyShopDetailActivity(companyShopDetailActivity);
  }

  private CompanyShopDetailActivity injectCompanyShopDetailActivity(
      CompanyShopDetailActivity instance) {
    // Hands the presenter to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyShopDetailPresenter());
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
     * Fails through checkBuilderRequirement when no AppModule was given, and substitutes a default
     * HttpModule when none was given.
     */
    public CompanyShopDetailComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyShopDetailComponent(appModule, httpModule);
    }
  }
}
