/*
 * Injects VipRecordListFragment with a VipRecordPresenter, set through BaseFragment's member
 * injector. Builder requires an AppModule and fills in a default HttpModule. initialize() then
 * chains memoizing providers from the OkHttp and Retrofit builders through Api and HttpHelperImpl
 * to a DataManager. The first inject() call triggers creation of that chain; later calls reuse the
 * cached objects and only create a new presenter.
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
import com.seltador.buyi.jimi.presenter.VipRecordPresenter;
import com.seltador.buyi.jimi.ui.fragment.VipRecordListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVipRecordFragmentComponent implements VipRecordFragmentComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Holds the DataManager shared by both presenter arguments and by every later injection.
   */
  private Provider<DataManager> provideManagerProvider;

  private DaggerVipRecordFragmentComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  /**
   * This is where callers start, because the Builder's own constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private VipRecordPresenter getVipRecordPresenter() {
    return new VipRecordPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * Each factory keeps the provider references it is given, so order matters here. A line that
   * reads a field must come after the line that sets it, or the factory would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    // The client is built from the cached OkHttpClient.Builder, and DoubleCheck then keeps that
    // single client for this component.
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
            HttpModule_ProvideApiFactory.create(
                httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider =
        HttpHelperImpl_Factory.create(provideApiProvider);
    // The DbHelperImpl and PreferenceHelperImpl factories are created inline and unscoped. They
    // run only when the DataManager is first resolved, which DoubleCheck limits to one time.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(VipRecordListFragment fragment) {
    injectVipRecordListFragment(fragment);
  }

  private VipRecordListFragment injectVipRecordListFragment(VipRecordListFragment instance) {
    // Takes a fragment, so it goes through BaseFragment_MembersInjector rather than an activity
    // injector. The presenter is new on every call.
    BaseFragment_MembersInjector.injectMPresenter(instance, getVipRecordPresenter());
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

    public VipRecordFragmentComponent build() {
      // Fails if no AppModule was supplied. The httpModule check that follows falls back to a
      // fresh HttpModule instead.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVipRecordFragmentComponent(appModule, httpModule);
    }
  }
}
