/*
 * Supplies a CouponOverListFragment with a CouponOverPresenter. Builder takes a required AppModule
 * and an optional HttpModule. The constructor calls initialize, which only links providers, and
 * inject later calls get on the DataManager provider to construct the presenter. That first get
 * builds the networking chain behind the DataManager, and each DoubleCheck-wrapped link keeps its
 * object for this component instance.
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
import com.seltador.buyi.jimi.presenter.CouponOverPresenter;
import com.seltador.buyi.jimi.ui.fragment.CouponOverListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponOverFragmentComponent implements CouponOverFragmentComponent {
  /**
   * Cached: the DataManager created by the first get is returned to every later presenter of this
   * component.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * Plain factory, not cached; each get makes a new helper.
   */
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private DaggerCouponOverFragmentComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CouponOverPresenter getCouponOverPresenter() {
    // Constructs a presenter per call, passing the single cached DataManager as both arguments.
    return new CouponOverPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // initialize must assign providers before they are handed on: the two builder providers first,
    // then client, Retrofit, Api, HTTP helper and manager, each taking the ones above.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));

    // Depends on the builder provider assigned just above.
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

    // The Api is cached, so any HttpHelperImpl made later wraps the same Api instance.
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam,
                provideRetrofitProvider));

    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // Only the manager provider reaches the helper factories; the database and preference
    // factories are created here without fields.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CouponOverListFragment couponOverListFragment) {
    injectCouponOverListFragment(couponOverListFragment);
  }

  private CouponOverListFragment injectCouponOverListFragment(
      CouponOverListFragment instance) {
    // Sets mPresenter through BaseFragment_MembersInjector; repeated inject calls replace it with
    // a new presenter sharing the same DataManager.
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponOverPresenter());
    return instance;
  }

  /**
   * Collects modules; every build call makes a new component, so caches are not shared between
   * components from one builder.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on a null module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public CouponOverFragmentComponent build() {
      // Without an AppModule this throws IllegalStateException; there is no default for it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A default HttpModule is stored in the builder and reused by later build calls.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponOverFragmentComponent(appModule, httpModule);
    }
  }
}
