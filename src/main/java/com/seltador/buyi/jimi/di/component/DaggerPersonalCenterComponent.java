/*
 * Provides the MineFragment with a PersonalCenterPresenter. It uses the same provider chain as the
 * activity components: HTTP builders, then OkHttpClient, Retrofit, Api and HttpHelperImpl, then a
 * DataManager. The difference is that the presenter is set through BaseFragment_MembersInjector.
 * The cached providers live as long as this component instance, so repeated inject calls share one
 * DataManager but each receives a new presenter.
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
import com.seltador.buyi.jimi.presenter.PersonalCenterPresenter;
import com.seltador.buyi.jimi.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerPersonalCenterComponent implements PersonalCenterComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * DoubleCheck-cached, so it returns the same DataManager to every presenter this component
   * creates.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * Reached only through Builder.build, which has already checked that appModule is set and filled
   * in httpModule.
   */
  private DaggerPersonalCenterComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both parameters get the one cached DataManager; a new presenter object is created per call.
   */
  private PersonalCenterPresenter getPersonalCenterPresenter() {
    return new PersonalCenterPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Providers must be assigned in dependency order because each factory stores the provider it
   * receives; for example, the Api provider must exist before HttpHelperImpl_Factory.create is
   * called with it.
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
    // Not wrapped in DoubleCheck, so any get creates a new HttpHelperImpl.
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
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  /**
   * Passes the new presenter into the fragment through BaseFragment_MembersInjector rather than
   * the activity injector.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPersonalCenterPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Rejects null with NullPointerException; this setter must be called before build.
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
     * Throws IllegalStateException when appModule was never set, and uses a default HttpModule
     * when httpModule was not given.
     */
    public PersonalCenterComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerPersonalCenterComponent(appModule, httpModule);
    }
  }
}
