/*
 * Supplies BindWxActivity with a BindWxPresenter over a DataManager that this component assembles
 * on demand. The Builder requires an AppModule and defaults the HttpModule, then the constructor
 * runs initialize once. initialize joins the factories in dependency order: OkHttp builder,
 * client, Retrofit, Api, HttpHelperImpl, DataManager. Nothing is built until inject asks for the
 * DataManager, and from then on the memoized links return the same objects for this component.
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
import com.seltador.buyi.jimi.presenter.BindWxPresenter;
import com.seltador.buyi.jimi.ui.activity.BindWxActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBindWxComponent implements BindWxComponent {
  // A DoubleCheck-wrapped provider: its first get creates the value and every later get returns
  // it.
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Plain factory provider without caching; it is reached only while the DataManager is first
  // created.
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerBindWxComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // The two builder providers have no dependencies besides the module, so they go first. The
    // providers that consume them must be assigned afterwards, or they would capture null.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));
    // Needs both builder-derived providers already assigned; Retrofit is built from the Retrofit
    // builder and the OkHttpClient on first demand.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // The first get walks HttpHelperImpl, Api, Retrofit, the client and both builders, building
    // each once. The result is cached, so later injections never rebuild the network stack.
    this.provideManagerProvider = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(appModuleParam, DbHelperImpl_Factory.create(), httpHelperImplProvider, PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(BindWxActivity bindWxActivity) {
    injectBindWxActivity(bindWxActivity);
  }

  private BindWxPresenter getBindWxPresenter() {
    // Two get calls on one memoized provider return the identical DataManager, so both parameters
    // refer to the same object.
    return new BindWxPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
    // A fresh presenter is built on each inject, while its DataManager is the component-wide
    // cached one.
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindWxPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * checkNotNull turns a null argument into a NullPointerException at this call instead of at
     * build time.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public BindWxComponent build() {
      // Fails with IllegalStateException if appModule was not supplied.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // When no HttpModule was given, a default one is created and kept in the builder, so
      // repeated build calls share it. Each resulting component still caches its own client and
      // DataManager.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerBindWxComponent(appModule, httpModule);
    }
  }
}
