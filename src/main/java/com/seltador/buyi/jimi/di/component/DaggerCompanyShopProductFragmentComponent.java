/*
 * Gives a CompanyShopProductListFragment its CompanyShopProductPresenter. The presenter is backed
 * by a DataManager assembled from an AppModule and an HttpModule. Construction links cached
 * providers for OkHttp and Retrofit builders, the OkHttpClient, Retrofit and Api, then wraps the
 * Api in HttpHelperImpl and passes it, with database and preference helpers, to the AppModule
 * manager factory. Every inject builds a new presenter, while the DataManager and network stack
 * are made once per component instance.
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
import com.seltador.buyi.jimi.presenter.CompanyShopProductPresenter;
import com.seltador.buyi.jimi.ui.fragment.CompanyShopProductListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCompanyShopProductFragmentComponent implements CompanyShopProductFragmentComponent {
  /**
   * Each provider field is filled once by initialize. DoubleCheck-wrapped ones keep the object
   * from their first get() and return it thereafter.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCompanyShopProductFragmentComponent(
      AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments resolve to one DataManager: the first get() runs the chain down to OkHttp, and
   * the second returns the cached result.
   */
  private CompanyShopProductPresenter getCompanyShopProductPresenter() {
    return new CompanyShopProductPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Factories receive provider fields by value at creation, so every field must be assigned before
   * it is passed on. Swapping the Api and HttpHelperImpl steps, for example, would give
   * HttpHelperImpl a null provider.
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

    // No DoubleCheck here, so this provider is uncached. It is still only used while the cached
    // manager provider builds its single DataManager.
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
   * Delegates to the private method, which returns the instance only for chaining; that return
   * value is dropped here.
   */
  @Override
  public void inject(CompanyShopProductListFragment companyShopProductListFragment) {
    injectCompanyShopProductListFragment(companyShopProductListFragment);
  }

  private CompanyShopProductListFragment injectCompanyShopProductListFragment(
      CompanyShopProductListFragment instance) {
    // BaseFragment_MembersInjector.injectMPresenter receives the freshly built presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getCompanyShopProductPresenter());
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
     * Requires an AppModule, otherwise checkBuilderRequirement throws. It supplies new
     * HttpModule() when none was set, so builder().appModule(m).build() succeeds.
     */
    public CompanyShopProductFragmentComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCompanyShopProductFragmentComponent(appModule, httpModule);
    }
  }
}
