/*
 * Provides a CouponUseDetailActivity with its presenter through a provider chain set up once in
 * the constructor. initialize links the OkHttp builder and client, the Retrofit builder and
 * Retrofit, the Api, an HTTP helper and a DataManager. inject then takes a new presenter over the
 * DataManager and stores it in the activity. Work is deferred until the first get, and the
 * DoubleCheck-wrapped providers reuse their first result for this component instance.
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
import com.seltador.buyi.jimi.presenter.CouponUseDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.CouponUseDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponUseDetailComponent implements CouponUseDetailComponent {
  /**
   * A per-component singleton through DoubleCheck; two components built separately hold two
   * DataManager objects.
   */
  private Provider<DataManager> provideManagerProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private DaggerCouponUseDetailComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CouponUseDetailPresenter getCouponUseDetailPresenter() {
    // Returns a fresh presenter; the two get calls hit the cache and return one DataManager.
    return new CouponUseDetailPresenter(
        provideManagerProvider.get(), provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Providers with no field dependencies are assigned first; later factories are given fields
    // from above, which would be null if the order changed.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideOkHttpClientBuilderProvider));

    // Takes both the Retrofit builder and OkHttp client providers set just above.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));

    // Cached on first get from the single Retrofit instance, so every HttpHelperImpl shares it.
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam,
                provideRetrofitProvider));

    // Unscoped: each get makes a new HttpHelperImpl; only the manager factory calls it here.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // Database and preference helper factories are created inline, not stored, since only this
    // factory takes them.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CouponUseDetailActivity couponUseDetailActivity) {
    injectCouponUseDetailActivity(couponUseDetailActivity);
  }

  private CouponUseDetailActivity injectCouponUseDetailActivity(
      CouponUseDetailActivity instance) {
    // Assigns mPresenter via BaseActivity_MembersInjector; injecting again swaps in a new
    // presenter on the same DataManager.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCouponUseDetailPresenter());
    return instance;
  }

  /**
   * Each build gives a new component with separate caches.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // A null module is rejected with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CouponUseDetailComponent build() {
      // build throws IllegalStateException if appModule was not set; only HttpModule has a
      // fallback.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Saved back into the builder, so repeated build calls pass the same default HttpModule.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponUseDetailComponent(appModule, httpModule);
    }
  }
}
