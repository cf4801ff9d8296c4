/*
 * Assembles the dependencies that a ModifyUserPhoneActivity needs, ending in a presenter that
 * holds a DataManager. The caller sets an AppModule, and optionally an HttpModule, on the Builder,
 * and build constructs the component. The constructor then creates DoubleCheck-cached providers
 * for the HTTP stack and the DataManager. After that, each inject call creates a presenter over
 * the cached DataManager and assigns it through the base activity's member injector.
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
import com.seltador.buyi.jimi.presenter.ModifyUserPhonePresenter;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerModifyUserPhoneComponent implements ModifyUserPhoneComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Caches one DataManager per component, built from DbHelperImpl, HttpHelperImpl and
   * PreferenceHelperImpl factories together with the AppModule.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * Private, so builder().build() is the only way to build one; initialize runs here so the
   * providers are ready before any inject call.
   */
  private DaggerModifyUserPhoneComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls get twice on one DoubleCheck provider, so both constructor arguments refer to the same
   * DataManager object.
   */
  private ModifyUserPhonePresenter getModifyUserPhonePresenter() {
    return new ModifyUserPhonePresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Dependencies are assigned before their dependents: the two builders first, then OkHttpClient,
   * Retrofit, Api, HttpHelperImpl and DataManager. A factory given a field that is still null
   * would keep that null and fail when asked for a value.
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
            HttpModule_ProvideApiFactory.create(
                httpModuleParam, provideRetrofitProvider));
    // Unscoped, so it yields a new HttpHelperImpl on each get; caching happens one level up in the
    // DataManager provider.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // DoubleCheck makes the first get build the DataManager and every later get return that same
    // object.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(ModifyUserPhoneActivity modifyUserPhoneActivity) {
    injectModifyUserPhoneActivity(modifyUserPhoneActivity);
  }

  /**
   * Builds a fresh presenter per call and hands it to the activity through
   * BaseActivity_MembersInjector.
   */
  private ModifyUserPhoneActivity injectModifyUserPhoneActivity(
      ModifyUserPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyUserPhonePresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Required; null throws NullPointerException here instead of failing later in build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Without appModule, checkBuilderRequirement throws IllegalStateException; a missing
     * httpModule is filled in with new HttpModule().
     */
    public ModifyUserPhoneComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerModifyUserPhoneComponent(appModule, httpModule);
    }
  }
}
