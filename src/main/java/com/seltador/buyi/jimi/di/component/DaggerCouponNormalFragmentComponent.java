/*
 * Builds the provider graph that gives a normal-coupon list fragment its presenter. The
 * constructor wires providers once through initialize, and inject creates a presenter backed by a
 * DataManager and sets it on the fragment. A DataManager is created only when first requested,
 * together with its HTTP helper, Api, Retrofit and OkHttp client. DoubleCheck then keeps it for
 * this component instance, so repeated injections reuse the same networking objects.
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
import com.seltador.buyi.jimi.presenter.CouponNormalPresenter;
import com.seltador.buyi.jimi.ui.fragment.CouponNormalListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponNormalFragmentComponent implements CouponNormalFragmentComponent {
  private Provider<DataManager> provideManagerProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Like the other DoubleCheck fields, holds one OkHttpClient.Builder per component, created on
   * first get.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private DaggerCouponNormalFragmentComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CouponNormalPresenter getCouponNormalPresenter() {
    // Both presenter arguments come from one cached provider, so they are the same DataManager
    // object; the presenter itself is new on each call.
    return new CouponNormalPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Dependency-free providers are set first; each later factory is passed fields assigned above,
    // which must already be non-null.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));

    // The Retrofit factory needs the Retrofit builder and OkHttp client providers, both assigned
    // above.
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

    // No DoubleCheck here: each get returns a new HttpHelperImpl wrapping the one cached Api.
    this.httpHelperImplProvider =
        HttpHelperImpl_Factory.create(provideApiProvider);

    // DbHelperImpl and PreferenceHelperImpl factories are passed inline without fields, as no
    // other provider here uses them.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CouponNormalListFragment couponNormalListFragment) {
    injectCouponNormalListFragment(couponNormalListFragment);
  }

  private CouponNormalListFragment injectCouponNormalListFragment(
      CouponNormalListFragment instance) {
    // Overwrites the fragment's mPresenter with a new presenter; inject ignores the return value.
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponNormalPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Null is refused with NullPointerException rather than stored.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * appModule must be set before this, or checkBuilderRequirement throws IllegalStateException;
     * a missing HttpModule is replaced by a default.
     */
    public CouponNormalFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is saved in the builder, so a later build here passes the same HttpModule to a
      // new component.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponNormalFragmentComponent(appModule, httpModule);
    }
  }
}
