/*
 * Supplies MainActivity with a MainActivityPresenter through a provider chain: HTTP builders lead
 * to an OkHttpClient, a Retrofit and an Api, an HttpHelperImpl wraps the Api, and AppModule merges
 * it with database and preference helpers into a DataManager. Memoized objects live as long as
 * this component instance, so building a second component yields a second OkHttpClient, Retrofit
 * and DataManager rather than sharing the first. Callers obtain it via
 * builder().appModule(...).build() and then call inject.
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
import com.seltador.buyi.jimi.presenter.MainActivityPresenter;
import com.seltador.buyi.jimi.ui.activity.MainActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * Assigned once in initialize and read only by later providers and the presenter factory, so the
   * graph never changes after construction.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Api> provideApiProvider;
  private Provider<HttpHelperImpl> httpHelperImplProvider;
  private Provider<DataManager> provideManagerProvider;

  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first value it obtains under a lock, so concurrent first
    // calls still see one shared instance.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideOkHttpClientFactory.create(
                builder.httpModule, provideOkHttpClientBuilderProvider));

    // Retrofit depends on both the Retrofit builder and the OkHttpClient providers, which is why
    // both are assigned above this line.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));

    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule, provideRetrofitProvider));

    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // The database and preference factories are created inline and not memoized here; only the
    // DataManager they feed is cached.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule, DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Calls get() twice, yet after the first call the cached DataManager is returned, so no second
   * manager is built.
   */
  private MainActivityPresenter getMainActivityPresenter() {
    return new MainActivityPresenter(
        provideManagerProvider.get(), 
        provideManagerProvider.get());
  }

  /**
   * Only the presenter member is injected; the activity is returned unchanged apart from that.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;
    private HttpModule httpModule;

    private Builder() {}

    public MainActivityComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A missing HttpModule is replaced by one made with its no-argument constructor, so
      // httpModule(...) is optional.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null immediately with NullPointerException instead of deferring the failure to
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
