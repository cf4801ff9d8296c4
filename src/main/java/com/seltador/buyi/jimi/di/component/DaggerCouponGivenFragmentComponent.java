/*
 * Gives the coupon-given list fragment its presenter. Builder collects the two modules, the
 * private constructor calls initialize to connect providers in dependency order, and inject uses a
 * new presenter over the DataManager to fill the fragment's presenter field. The first DataManager
 * request pulls in the OkHttp builder and client, the Retrofit builder and Retrofit, the Api and
 * the HTTP helper. The cached ones among these are then reused by later presenters of this
 * component.
 */
package com.seltador.buyi.jimi.di.component;

import com.seltador.buyi.jimi.base.fragment.BaseFragment_MembersInjector;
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
import com.seltador.buyi.jimi.presenter.CouponGivenPresenter;
import com.seltador.buyi.jimi.ui.fragment.CouponGivenListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponGivenFragmentComponent implements CouponGivenFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so later gets return the first DataManager; a separate component
   * instance holds a separate one.
   */
  private Provider<DataManager> provideManagerProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private DaggerCouponGivenFragmentComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CouponGivenPresenter getCouponGivenPresenter() {
    // Called once per inject, so each fragment gets its own presenter over the shared DataManager,
    // passed in both argument positions.
    return new CouponGivenPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Order matters: a field must be assigned before a later factory receives it, or that factory
    // holds null and fails on first use.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));

    // Takes the builder provider rather than a builder, so the OkHttpClient.Builder is only
    // requested when the client is.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideOkHttpClientBuilderProvider));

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

    // Unscoped: every get constructs a fresh HttpHelperImpl from the cached Api.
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
  public void inject(CouponGivenListFragment couponGivenListFragment) {
    injectCouponGivenListFragment(couponGivenListFragment);
  }

  private CouponGivenListFragment injectCouponGivenListFragment(
      CouponGivenListFragment instance) {
    // BaseFragment_MembersInjector assigns mPresenter; inject ignores the returned instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponGivenPresenter());
    return instance;
  }

  /**
   * Each build creates a new component with its own caches, not shared with components built
   * earlier.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // Rejects null with NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CouponGivenFragmentComponent build() {
      // Fails with IllegalStateException when appModule was never supplied; it has no fallback.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Only HttpModule gets a default, stored in the builder so repeated build calls share it.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponGivenFragmentComponent(appModule, httpModule);
    }
  }
}
