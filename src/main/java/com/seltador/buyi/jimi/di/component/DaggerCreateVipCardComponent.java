/*
 * Supplies a CreateVipCardActivity with a presenter backed by a shared DataManager. The Builder
 * takes an AppModule and, optionally, an HttpModule. initialize then links lazy providers: OkHttp
 * and Retrofit builders, the client, Retrofit, the Api, an HttpHelperImpl, and finally the
 * DataManager that AppModule assembles from that helper plus database and preference helpers. Each
 * DoubleCheck provider keeps its first result, so every activity injected through one component
 * shares one client, Api and DataManager.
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
import com.seltador.buyi.jimi.presenter.CreateVipCardPresenter;
import com.seltador.buyi.jimi.ui.activity.CreateVipCardActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCreateVipCardComponent implements CreateVipCardComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerCreateVipCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh CreateVipCardPresenter is created on each call. Both constructor parameters receive
   * the single cached DataManager instance.
   */
  private CreateVipCardPresenter getCreateVipCardPresenter() {
    return new CreateVipCardPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * Dependencies are set up before their dependents because factories capture the provider
   * references at creation. The client needs its builder, Retrofit needs both builders' outputs,
   * and the Api needs Retrofit.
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

    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // Only the DataManager is cached here, one per component. The database and preference helpers
    // come from unscoped factories.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(CreateVipCardActivity createVipCardActivity) {
    injectCreateVipCardActivity(createVipCardActivity);
  }

  /**
   * Injects through the base-activity members injector, which assigns the presenter to the
   * activity.
   */
  private CreateVipCardActivity injectCreateVipCardActivity(CreateVipCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCreateVipCardPresenter());
    return instance;
  }

  /**
   * A Builder can be reused. Each build call makes a separate component with its own cached
   * instances, so nothing is shared between components.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when appModule was never set. The HttpModule falls
     * back to a default instance.
     */
    public CreateVipCardComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerCreateVipCardComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A null module throws NullPointerException here instead of reaching build.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
