/*
 * Injects MessageVerifyCodeActivity with a MessageVerifyCodePresenter whose data comes from a
 * DataManager shared by all presenters this component creates. initialize lays out providers
 * leaf-first: Retrofit and OkHttpClient builders, the client, Retrofit, the Api, an unscoped
 * HttpHelperImpl, and finally the memoized DataManager assembled by AppModule with database and
 * preference helpers. Each memoized link builds at most one object per component instance, on
 * first demand. The component is created through builder(), which requires an AppModule and
 * supplies a default HttpModule.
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
import com.seltador.buyi.jimi.presenter.MessageVerifyCodePresenter;
import com.seltador.buyi.jimi.ui.activity.MessageVerifyCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMessageVerifyCodeComponent implements MessageVerifyCodeComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Api> provideApiProvider;
  private Provider<HttpHelperImpl> httpHelperImplProvider;
  private Provider<DataManager> provideManagerProvider;

  /**
   * Runs initialize exactly once; no provider is reassigned afterwards.
   */
  private DaggerMessageVerifyCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping in DoubleCheck means a single Retrofit.Builder serves every Retrofit this component
    // builds, which is at most one because that provider is memoized as well.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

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

    // Unscoped: each get() yields a new HttpHelperImpl, though all of them share the single
    // memoized Api.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // Only this provider is read after initialize, so it alone decides which DataManager
    // presenters see.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule, DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(MessageVerifyCodeActivity messageVerifyCodeActivity) {
    injectMessageVerifyCodeActivity(messageVerifyCodeActivity);
  }

  /**
   * Each call constructs a new presenter; both parameters receive the same cached DataManager.
   */
  private MessageVerifyCodePresenter getMessageVerifyCodePresenter() {
    return new MessageVerifyCodePresenter(
        provideManagerProvider.get(), 
        provideManagerProvider.get());
  }

  /**
   * Builds the presenter and stores it into the activity's presenter member, then returns the same
   * activity.
   */
  private MessageVerifyCodeActivity injectMessageVerifyCodeActivity(
      MessageVerifyCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMessageVerifyCodePresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {}

    public MessageVerifyCodeComponent build() {
      // Throws IllegalStateException if appModule was not set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerMessageVerifyCodeComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected at once with NullPointerException, so build() never sees a null module
      // from this path.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
