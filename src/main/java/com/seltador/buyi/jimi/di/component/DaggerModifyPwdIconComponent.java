/*
 * Supplies ModifyUserPwdActivity with a new ModifyUserPwdPresenter on each inject, backed by one
 * DataManager per component. initialize wires memoizing providers so that the HTTP stack
 * (OkHttpClient and Retrofit builders, client, Retrofit, Api) feeds an HttpHelperImpl, which
 * AppModule joins with database and preference helpers to make the manager. No network or manager
 * object exists until the first inject reads the manager provider. builder() must be given an
 * AppModule before build(); HttpModule falls back to a default.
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
import com.seltador.buyi.jimi.presenter.ModifyUserPwdPresenter;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPwdActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerModifyPwdIconComponent implements ModifyPwdIconComponent {
  /**
   * Fields are ordered by dependency, matching the order initialize fills them.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Api> provideApiProvider;
  private Provider<HttpHelperImpl> httpHelperImplProvider;
  private Provider<DataManager> provideManagerProvider;

  private DaggerModifyPwdIconComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Example of the laziness: after build() with no inject, none of these get() methods has run,
    // so no Retrofit.Builder has been created yet.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideOkHttpClientBuilderProvider));

    // Both inputs must already be assigned when this runs, since create stores the provider values
    // passed now, not the fields.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule, provideRetrofitProvider));

    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // DbHelperImpl and PreferenceHelperImpl factories are made fresh here and are not cached by
    // this component.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule, DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(ModifyUserPwdActivity modifyUserPwdActivity) {
    injectModifyUserPwdActivity(modifyUserPwdActivity);
  }

  /**
   * Two get() calls, one object: the second call returns what the first cached.
   */
  private ModifyUserPwdPresenter getModifyUserPwdPresenter() {
    return new ModifyUserPwdPresenter(
        provideManagerProvider.get(), 
        provideManagerProvider.get());
  }

  /**
   * Returns the same activity after setting its presenter member through
   * BaseActivity_MembersInjector.
   */
  private ModifyUserPwdActivity injectModifyUserPwdActivity(ModifyUserPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getModifyUserPwdPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {}

    public ModifyPwdIconComponent build() {
      // A missing AppModule stops construction with IllegalStateException before any provider
      // exists.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Example: builder().appModule(m).build() leaves httpModule null, so a default HttpModule is
      // made here.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerModifyPwdIconComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // checkNotNull throws NullPointerException on null, keeping the default path in build() the
      // only way to skip an HttpModule.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
