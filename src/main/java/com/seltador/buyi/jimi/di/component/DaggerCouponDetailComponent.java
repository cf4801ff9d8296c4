/*
 * Supplies a coupon detail activity with its presenter. The constructor runs initialize once to
 * link a chain of providers, from the OkHttp and Retrofit builders through the Api and HTTP helper
 * to a DataManager. inject then builds a presenter from that chain and sets it on the activity.
 * Objects are created lazily on the first get, and the DoubleCheck-wrapped providers keep them for
 * the life of this component instance.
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
import com.seltador.buyi.jimi.presenter.CouponDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponDetailComponent implements CouponDetailComponent {
  /**
   * One DataManager per component instance: DoubleCheck caches the first result, so all presenters
   * made here share it.
   */
  private Provider<DataManager> provideManagerProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private DaggerCouponDetailComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter on each call; both arguments are the same cached DataManager.
   */
  private CouponDetailPresenter getCouponDetailPresenter() {
    return new CouponDetailPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Assignments follow dependency order because each factory below is handed earlier fields;
    // moving one below its first use would pass a null provider.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam,
                provideRetrofitBuilderProvider,
                provideOkHttpClientProvider));

    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam,
                provideRetrofitProvider));

    // Not wrapped in DoubleCheck, so each get yields a new HttpHelperImpl; here it is only used by
    // the cached manager provider.
    this.httpHelperImplProvider =
        HttpHelperImpl_Factory.create(provideApiProvider);

    // The database and preference helper factories are made inline and not kept in fields, as only
    // this factory takes them.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CouponDetailActivity couponDetailActivity) {
    injectCouponDetailActivity(couponDetailActivity);
  }

  /**
   * Sets mPresenter through BaseActivity_MembersInjector; injecting the same activity again
   * replaces it with a second presenter.
   */
  private CouponDetailActivity injectCouponDetailActivity(CouponDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCouponDetailPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a module can't be cleared once set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CouponDetailComponent build() {
      // AppModule has no default; build throws IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default HttpModule is written back to the builder, so a second build on this builder
      // reuses it. Each build still makes a separate component with its own caches.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponDetailComponent(appModule, httpModule);
    }
  }
}
