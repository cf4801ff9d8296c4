/*
 * Wires the objects that give VerificationActivity its VerificationPresenter. Callers use
 * builder(), supply an AppModule and optionally an HttpModule, then build(); the private
 * constructor runs initialize(), which chains providers from the Retrofit and OkHttp builders
 * through OkHttpClient, Retrofit and Api up to a DataManager. Wiring creates none of these
 * objects; each one appears on the first get() that needs it. inject() then wraps the cached
 * DataManager in a new presenter and hands it to the activity.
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
import com.seltador.buyi.jimi.presenter.VerificationPresenter;
import com.seltador.buyi.jimi.ui.activity.VerificationActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVerificationComponent implements VerificationComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Wrapped in DoubleCheck, so every get() on one component returns the same DataManager; a second
   * component caches its own.
   */
  private Provider<DataManager> provideManagerProvider;

  private DaggerVerificationComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both constructor arguments come from provideManagerProvider, so they are the same DataManager
   * object, not two separate ones.
   */
  @SuppressWarnings("unchecked")
  private VerificationPresenter getVerificationPresenter() {
    return new VerificationPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * Each factory keeps the provider fields passed to it at this point, so assignments must stay in
   * dependency order. Moving a line above the line that sets one of its inputs would hand that
   * factory null.
   */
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
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                httpModuleParam, provideRetrofitProvider));
    // Not wrapped in DoubleCheck, so each get() would build a new HttpHelperImpl. Only the scoped
    // DataManager factory reads it, so one instance exists per component.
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

  @Override
  public void inject(VerificationActivity verificationActivity) {
    injectVerificationActivity(verificationActivity);
  }

  /**
   * Each call creates a new presenter, so injecting twice replaces the activity's presenter while
   * the DataManager behind it stays shared.
   */
  private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getVerificationPresenter());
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

    public VerificationComponent build() {
      // Throws if appModule() was never given a module, because AppModule has no default here,
      // unlike httpModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVerificationComponent(appModule, httpModule);
    }
  }
}
