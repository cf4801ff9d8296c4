/*
 * Supplies VipCardListActivity with a VipCardPresenter backed by one DataManager per component.
 * The nested Builder checks its modules and fills in a default, the private constructor runs
 * initialize(), and initialize() links provider objects. Asking for the DataManager pulls
 * HttpHelperImpl, then Api, then Retrofit, which in turn pulls the OkHttpClient and both builders.
 * After build(), inject() can be called for each activity instance.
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
import com.seltador.buyi.jimi.presenter.VipCardPresenter;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVipCardComponent implements VipCardComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Every presenter made by this component reads from this one cached DataManager.
   */
  private Provider<DataManager> provideManagerProvider;

  private DaggerVipCardComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  /**
   * The Builder constructor is private, so this is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private VipCardPresenter getVipCardPresenter() {
    // Two arguments come from one provider, and DoubleCheck returns the same DataManager for both
    // calls.
    return new VipCardPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // The Retrofit and OkHttp builder providers depend only on httpModuleParam, so these first two
    // assignments may swap. Every later assignment must stay after the providers it reads.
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
    // Api depends only on Retrofit, so the whole HTTP chain is built lazily when the DataManager
    // first needs an HttpHelperImpl.
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider =
        HttpHelperImpl_Factory.create(provideApiProvider);
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(VipCardListActivity vipCardListActivity) {
    injectVipCardListActivity(vipCardListActivity);
  }

  /**
   * Returns the instance only for chaining; inject() ignores the return value.
   */
  private VipCardListActivity injectVipCardListActivity(VipCardListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVipCardPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * Rejects null immediately. The required-module check in build() covers the case where this is
     * never called.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public VipCardComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVipCardComponent(appModule, httpModule);
    }
  }
}
