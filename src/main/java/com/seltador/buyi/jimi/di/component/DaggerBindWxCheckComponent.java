/*
 * Gives BindWxCheckActivity a BindWxCheckPresenter whose DataManager comes from a lazily built
 * chain of network and storage objects. The Builder requires an AppModule and may take an
 * HttpModule, and the constructor hands both to initialize. initialize connects the factories
 * without creating anything yet. inject then pulls a DataManager through that chain, and the
 * memoized links keep one client, Retrofit, Api and DataManager for the lifetime of this
 * component.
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
import com.seltador.buyi.jimi.presenter.BindWxCheckPresenter;
import com.seltador.buyi.jimi.ui.activity.BindWxCheckActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBindWxCheckComponent implements BindWxCheckComponent {
  // Retrofit builder, cached after the first get and used only as an input to the Retrofit
  // provider.
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  // Built from the cached OkHttp builder; created once per component and then shared by Retrofit.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Unlike its neighbours, this field stays unmemoized, so any get on it constructs a new
  // HttpHelperImpl.
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerBindWxCheckComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Factories keep a reference to the provider fields passed to them. Each dependency therefore
    // has to be assigned above the line that uses it; otherwise a null provider would be captured
    // and the first get would fail.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    // Api is derived from the Retrofit provider assigned on the previous line. The first Api get
    // also triggers creation of Retrofit and everything beneath it.
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // The DataManager is memoized, so the HttpHelperImpl factory above runs only when this
    // provider first builds its value. After that, every presenter gets the same DataManager.
    this.provideManagerProvider = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(appModuleParam, DbHelperImpl_Factory.create(), httpHelperImplProvider, PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(BindWxCheckActivity bindwxCheckActivity) {
    injectBindWxCheckActivity(bindwxCheckActivity);
  }

  private BindWxCheckPresenter getBindWxCheckPresenter() {
    // The same DataManager instance fills both constructor parameters, because the provider
    // returns its cached value each time.
    return new BindWxCheckPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private BindWxCheckActivity injectBindWxCheckActivity(BindWxCheckActivity instance) {
    // A new presenter is built for every inject call; repeated injection shares the DataManager
    // but not the presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getBindWxCheckPresenter());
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

    /**
     * Rejects null with a NullPointerException; leaving httpModule unset is the way to get the
     * default.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public BindWxCheckComponent build() {
      // appModule is mandatory: build throws IllegalStateException when it is missing.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default HttpModule is written back into the builder, so building twice reuses it. Each
      // build still creates independent cached providers.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerBindWxCheckComponent(appModule, httpModule);
    }
  }
}
