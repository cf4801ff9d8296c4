/*
 * Builds the presenter for VipCardDetailActivity from a chain of memoizing providers. Builder
 * gathers a required AppModule and an HttpModule, which is created by default when absent. The
 * constructor hands both to initialize(), which sets seven provider fields in dependency order,
 * from the client and Retrofit builders up to the DataManager. When inject() runs, the DataManager
 * is resolved, creating the whole HTTP stack on first use. A new VipCardDetailPresenter carrying
 * that DataManager is then set on the activity.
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
import com.seltador.buyi.jimi.presenter.VipCardDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.VipCardDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVipCardDetailActivityComponent implements VipCardDetailActivityComponent {
  /**
   * Cached per component and read only by the Retrofit provider, which is also cached, so it feeds
   * exactly one Retrofit.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  /**
   * The only unscoped provider field, so each get() makes a new HttpHelperImpl. The scoped
   * DataManager asks for it once.
   */
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  /**
   * Reached only through Builder.build(), which guarantees that both arguments are non-null.
   */
  private DaggerVipCardDetailActivityComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private VipCardDetailPresenter getVipCardDetailPresenter() {
    // Because provideManagerProvider is cached, both parameters receive the identical DataManager
    // object.
    return new VipCardDetailPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                httpModuleParam, provideOkHttpClientBuilderProvider));
    // Takes two inputs, so the Retrofit builder and OkHttpClient providers must both be assigned
    // before this line.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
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

  /**
   * Each call resolves the presenter afresh, so re-injecting the same activity gives it a new
   * presenter over the same DataManager.
   */
  @Override
  public void inject(VipCardDetailActivity vipCardDetailActivity) {
    injectVipCardDetailActivity(vipCardDetailActivity);
  }

  private VipCardDetailActivity injectVipCardDetailActivity(VipCardDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVipCardDetailPresenter());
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

    public VipCardDetailActivityComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // For example, builder().appModule(m).build() reaches here with httpModule null and
      // substitutes new HttpModule().
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVipCardDetailActivityComponent(appModule, httpModule);
    }
  }
}
