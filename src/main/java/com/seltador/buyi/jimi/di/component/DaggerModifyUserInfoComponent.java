/*
 * Supplies a ModifyUserInfoActivity with a presenter backed by a shared DataManager. Builder.build
 * checks the modules, and the constructor links providers in dependency order:
 * OkHttpClient.Builder and Retrofit.Builder feed OkHttpClient and Retrofit, which feed Api, then
 * HttpHelperImpl, then DataManager. DoubleCheck wrappers cache those results for the life of this
 * component. A second component instance would build its own separate chain. inject makes a new
 * presenter on each call.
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
import com.seltador.buyi.jimi.presenter.ModifyUserInfoPresenter;
import com.seltador.buyi.jimi.ui.activity.ModifyUserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerModifyUserInfoComponent implements ModifyUserInfoComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * Cached by DoubleCheck in initialize, so all presenters from this component share one
   * DataManager.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * Only Builder.build calls this, always with a non-null AppModule and HttpModule.
   */
  private DaggerModifyUserInfoComponent(AppModule appModuleParam, HttpModule httpModuleParam) {

    initialize(appModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The same cached DataManager is passed as both constructor arguments; the presenter itself is
   * not cached.
   */
  private ModifyUserInfoPresenter getModifyUserInfoPresenter() {
    return new ModifyUserInfoPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * The order matters because each factory captures the provider field's current value; a
   * dependent created before its dependency was assigned would hold null and fail on first get.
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
    // Left unscoped, unlike its neighbours, so repeated gets would each create a new
    // HttpHelperImpl; the DbHelperImpl and PreferenceHelperImpl factories below are likewise
    // unwrapped.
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
  public void inject(ModifyUserInfoActivity modifyUserInfoActivity) {
    injectModifyUserInfoActivity(modifyUserInfoActivity);
  }

  /**
   * The presenter reaches the activity through BaseActivity_MembersInjector.injectMPresenter.
   */
  private ModifyUserInfoActivity injectModifyUserInfoActivity(ModifyUserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyUserInfoPresenter());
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

    /**
     * Optional: passing null throws NullPointerException here, and skipping the call lets build
     * fall back to a new HttpModule.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * appModule is mandatory and checkBuilderRequirement throws IllegalStateException without it;
     * httpModule defaults to a no-argument HttpModule.
     */
    public ModifyUserInfoComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerModifyUserInfoComponent(appModule, httpModule);
    }
  }
}
