/*
 * Builds the object graph for the about-me screen and injects it into AboutMineActivity. The
 * Builder collects the modules, and initialize wires providers in dependency order: the Retrofit
 * builder and OkHttp builder, then the OkHttp client, the Retrofit instance, the Api, the HTTP
 * helper, and finally the DataManager. The DataManager combines the database, HTTP and preference
 * helpers. Each injection creates an AboutMinePresenter from the cached DataManager and stores it
 * on the activity. Singletons live per component instance, so this graph's client, Api and
 * DataManager are separate objects from those of any other component.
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
import com.seltador.buyi.jimi.presenter.AboutMinePresenter;
import com.seltador.buyi.jimi.ui.activity.AboutMineActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAboutMeComponent implements AboutMeComponent {
  /**
   * Every provider field is assigned once in initialize; the DoubleCheck-wrapped ones create their
   * value on the first get() and return that same object afterwards.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on this provider builds a new HttpHelperImpl around
   * the cached Api.
   */
  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DataManager> provideManagerProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked the modules.
   */
  private DaggerAboutMeComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // Assignment order matters: each factory is handed the provider objects it depends on at
    // creation, so a provider must be assigned before it is passed to a later factory, or that
    // factory would hold null.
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
    // Left unscoped; since the manager provider below is cached, a helper is requested only when
    // the single DataManager is first built.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // The database and preference helper factories are passed directly, so they produce new
    // unscoped instances whenever the manager factory asks for them.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                appModuleParam,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(AboutMineActivity activity) {
    injectAboutMineActivity(activity);
  }

  private AboutMinePresenter getAboutMinePresenter() {
    // Both arguments are the same DataManager object, because the provider returns its cached
    // instance on every call.
    return new AboutMinePresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private AboutMineActivity injectAboutMineActivity(AboutMineActivity instance) {
    // A new presenter is built on every inject call, so injecting the same activity twice replaces
    // its presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getAboutMinePresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public AboutMeComponent build() {
      // Throws IllegalStateException if appModule was never supplied, because there is no default
      // for it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // HttpModule is optional: when it is not supplied, it falls back to one made with its
      // no-argument constructor.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAboutMeComponent(appModule, httpModule);
    }
  }
}
