/*
 * Hands MainFragment a MainPresenter that reads from a single DataManager built on demand.
 * initialize joins the providers in dependency order, from OkHttp and Retrofit builders to the
 * Api, its HttpHelperImpl wrapper and the AppModule-made manager. Unlike the activity components,
 * the presenter reaches its target through BaseFragment_MembersInjector. Use builder(), set an
 * AppModule, build, then inject.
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
import com.seltador.buyi.jimi.presenter.MainPresenter;
import com.seltador.buyi.jimi.ui.fragment.MainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Api> provideApiProvider;
  private Provider<HttpHelperImpl> httpHelperImplProvider;
  /**
   * Holds the cached DataManager provider; it is the only field read after initialize finishes.
   */
  private Provider<DataManager> provideManagerProvider;

  /**
   * Private: the Builder is the single way in, and it finishes validation before this runs.
   */
  private DaggerMainFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));

    // The OkHttpClient is made from the builder provider assigned just above; reversing the two
    // assignments would pass null.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideOkHttpClientBuilderProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    // Memoized, so every HttpHelperImpl made from the unscoped provider below gets the same Api
    // object.
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule, provideRetrofitProvider));

    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // The first get() on this provider runs the AppModule factory; every later get() returns that
    // same result.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule, DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  /**
   * A fresh MainPresenter per call; both of its arguments are the one cached DataManager.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        provideManagerProvider.get(), 
        provideManagerProvider.get());
  }

  /**
   * Sets the fragment's presenter member; nothing else on the fragment is touched.
   */
  private MainFragment injectMainFragment(MainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {}

    public MainFragmentComponent build() {
      // Fails with IllegalStateException when no AppModule was supplied, before any provider is
      // created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerMainFragmentComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // A null argument throws NullPointerException; passing a module overrides the default
      // created in build().
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
