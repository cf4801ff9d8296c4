/*
 * Wires a CompanyShopFragment to a CompanyListPresenter whose two constructor arguments are the
 * component's single DataManager. initialize connects cached providers for the OkHttp client
 * builder, OkHttpClient, Retrofit builder, Retrofit and Api, then feeds the Api into
 * HttpHelperImpl and that into the DataManager factory alongside database and preference helpers.
 * The Builder must receive an AppModule, and it creates an HttpModule itself when none is passed.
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
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;
import com.seltador.buyi.jimi.ui.fragment.CompanyShopFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCompanyShopFragmentComponent implements CompanyShopFragmentComponent {
  /**
   * Assigned during initialize. All of these except httpHelperImplProvider return a cached
   * instance after their first get().
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyShopFragmentComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh CompanyListPresenter is created per call. The DataManager argument is the same object
   * twice, since the second get() reuses what the first created.
   */
  private CompanyListPresenter getCompanyListPresenter() {
    return new CompanyListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Assignment order mirrors the dependencies. For instance, provideApiProvider must exist before
   * HttpHelperImpl_Factory.create(provideApiProvider), or that factory would hold a null provider.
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

    // Uncached, but only the cached manager provider below draws from it, so in practice it is
    // consumed when the single DataManager is built.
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
  public void inject(CompanyShopFragment companyShopFragment) {
    injectCompanyShopFragment(companyShopFragment);
  }

  private CompanyShopFragment injectCompanyShopFragment(CompanyShopFragment instance) {
    // Uses BaseFragment_MembersInjector.injectMPresenter, the fragment counterpart of the activity
    // injector, to hand over the presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getCompanyListPresenter());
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
     * A missing AppModule makes checkBuilderRequirement throw. A missing HttpModule is replaced by
     * new HttpModule() before the component is constructed.
     */
    public CompanyShopFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyShopFragmentComponent(appModule, httpModule);
    }
  }
}
