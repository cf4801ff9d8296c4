/*
 * Assembles the objects a CouponUseListFragment needs and hands it a presenter. An OkHttp client
 * and Retrofit instance produce the Api, which backs an HttpHelperImpl. AppModule combines that
 * helper with database and preference helpers into one DataManager. The Builder collects the
 * modules, initialize wires the providers once in dependency order, and each inject call builds a
 * new CouponUsePresenter from the cached DataManager.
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
import com.seltador.buyi.jimi.presenter.CouponUsePresenter;
import com.seltador.buyi.jimi.ui.fragment.CouponUseListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCouponUseFragmentComponent implements CouponUseFragmentComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCouponUseFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments come from a DoubleCheck provider, so they are the same DataManager object. A
   * new presenter is made on every call. The first call is what lazily builds the whole network
   * and data stack.
   */
  private CouponUsePresenter getCouponUsePresenter() {
    return new CouponUsePresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * Each factory receives provider fields as they stand when it is created, so a field must be
   * assigned before it is passed. Otherwise the factory would be handed null. The two builder
   * providers do not depend on each other.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideOkHttpClientBuilderProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule, provideRetrofitProvider));

    // This provider is not wrapped in DoubleCheck, so each get would make a new HttpHelperImpl. It
    // is read only by the manager factory below, whose result is cached.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CouponUseListFragment couponUseFragment) {
    injectCouponUseListFragment(couponUseFragment);
  }

  /**
   * Sets the presenter through the base-fragment members injector. The instance is returned, but
   * inject ignores it.
   */
  private CouponUseListFragment injectCouponUseListFragment(CouponUseListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponUsePresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * AppModule has no default and must be supplied, or this throws IllegalStateException naming
     * the class. A missing HttpModule is created with its no-argument constructor.
     */
    public CouponUseFragmentComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCouponUseFragmentComponent(this);
    }

    /**
     * Preconditions rejects null with NullPointerException, so build's null check only catches a
     * module that was never set.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
