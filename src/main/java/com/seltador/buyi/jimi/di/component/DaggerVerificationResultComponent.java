/*
 * Assembles the dependencies of VerificationResultActivity, whose injected member is a
 * VerificationResultPresenter. Callers go builder(), appModule(), optionally httpModule(), then
 * build(). The constructor calls initialize(), which links scoped providers for the HTTP stack and
 * a scoped DataManager that combines database, HTTP and preference helpers. Each inject() call
 * pulls that DataManager and wraps it in a new presenter. All state lives in the provider fields
 * of one component instance, so two components each cache their own client and manager.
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
import com.seltador.buyi.jimi.presenter.VerificationResultPresenter;
import com.seltador.buyi.jimi.ui.activity.VerificationResultActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerVerificationResultComponent implements VerificationResultComponent {
  /**
   * Cached after the first get(), like every DoubleCheck-wrapped field here; the Retrofit factory
   * combines it with the cached OkHttpClient.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  /**
   * Only wiring happens here. No module method runs until a provider's get() is first called,
   * which is reached from inject().
   */
  private DaggerVerificationResultComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private VerificationResultPresenter getVerificationResultPresenter() {
    return new VerificationResultPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    // Reads provideOkHttpClientBuilderProvider, which must already be set above. Swapping the
    // order would hand the factory a null provider.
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
    // The database and preference factories are passed unscoped, so each call of the DataManager
    // factory gets fresh helpers. The result is DoubleCheck-wrapped, though, so that call happens
    // once, on the first get().
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(VerificationResultActivity verificationResultActivity) {
    injectVerificationResultActivity(verificationResultActivity);
  }

  private VerificationResultActivity injectVerificationResultActivity(
      VerificationResultActivity instance) {
    // Hands the presenter to the activity through BaseActivity's member injector. Every presenter
    // built here shares this component's DataManager.
    BaseActivity_MembersInjector.injectMPresenter(instance, getVerificationResultPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * Passing null fails at once inside checkNotNull rather than later in build(). Calling this
     * twice keeps the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public VerificationResultComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // HttpModule is optional: without one, a default-constructed HttpModule is used.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVerificationResultComponent(appModule, httpModule);
    }
  }
}
