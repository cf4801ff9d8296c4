/*
 * Builds the object graph that gives a ModifyUserIconActivity its presenter. The Builder collects
 * an AppModule and an optional HttpModule. The constructor then wires a chain of providers that
 * runs from the OkHttp and Retrofit builders through the Api and HttpHelperImpl to a DataManager.
 * Each provider wrapped in DoubleCheck keeps its first result, so one component instance reuses
 * its client, Retrofit, Api and DataManager across every inject call.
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
import com.seltador.buyi.jimi.presenter.ModifyUserIconPresenter;
import com.seltador.buyi.jimi.ui.activity.ModifyUserIconActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerModifyUserIconComponent implements ModifyUserIconComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Holds the top of the chain; presenters built by this component read their DataManager from
   * here.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * The constructor is private, so builder().build() is the only way in; the provider fields stay
   * null until initialize has run.
   */
  private DaggerModifyUserIconComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments come from the same DoubleCheck-cached provider, so the presenter gets one
   * DataManager instance twice; each call still makes a new presenter.
   */
  private ModifyUserIconPresenter getModifyUserIconPresenter() {
    return new ModifyUserIconPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Each provider must be assigned before it is handed to a dependent factory, because the factory
   * keeps the reference it receives; moving the OkHttpClient step below the Retrofit step would
   * pass a null provider into HttpModule_ProvideRetrofitFactory.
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
    // This factory is not wrapped in DoubleCheck, so every get on it builds a new HttpHelperImpl;
    // only the DataManager built on top of it is cached.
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
  public void inject(ModifyUserIconActivity modifyUserIconActivity) {
    injectModifyUserIconActivity(modifyUserIconActivity);
  }

  private ModifyUserIconActivity injectModifyUserIconActivity(
      ModifyUserIconActivity instance) {
    // The fresh presenter is handed to the activity through BaseActivity_MembersInjector; inject
    // ignores the returned instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyUserIconPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * A missing AppModule makes checkBuilderRequirement throw IllegalStateException, while a
     * missing HttpModule is replaced by a default one, so only appModule has to be called before
     * build.
     */
    public ModifyUserIconComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerModifyUserIconComponent(appModule, httpModule);
    }
  }
}
