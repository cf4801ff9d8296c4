/*
 * Wires the dependencies of an IntegrationBillListFragment. A Retrofit-based Api is wrapped in an
 * HttpHelperImpl, and AppModule merges it with database and preference helpers into a DataManager.
 * That DataManager feeds a new IntegrationBillPresenter on each injection. Builder supplies the
 * modules, with HttpModule defaulting. initialize links lazy providers so that nothing is built
 * until the first inject call. DoubleCheck caching makes the client, Retrofit, Api and DataManager
 * single instances within one component.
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
import com.seltador.buyi.jimi.presenter.IntegrationBillPresenter;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIntegrationBillComponent implements IntegrationBillComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * This provider is cached by DoubleCheck, and every presenter created by this component receives
   * its one DataManager.
   */
  private Provider<DataManager> provideManagerProvider;

  private DaggerIntegrationBillComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The same DataManager object fills both parameters. The presenter itself is new each time, so
   * it is not shared between injected fragments.
   */
  private IntegrationBillPresenter getIntegrationBillPresenter() {
    return new IntegrationBillPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * The OkHttp client, Retrofit and Api providers are each built from providers assigned just
   * above them. Moving a line earlier would pass a null field into its factory.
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

    // No caching wrapper is used here. Repeated gets would yield different HttpHelperImpl objects,
    // but only the cached manager factory reads it.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(IntegrationBillListFragment integrationBillListFragment) {
    injectIntegrationBillListFragment(integrationBillListFragment);
  }

  private IntegrationBillListFragment injectIntegrationBillListFragment(
      IntegrationBillListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIntegrationBillPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if no AppModule was given. It creates a default HttpModule
     * otherwise, then hands this Builder to the private constructor.
     */
    public IntegrationBillComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerIntegrationBillComponent(this);
    }

    /**
     * A null argument fails immediately with NullPointerException from Preconditions.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
