/*
 * Gives an IntegrationBillExpendListFragment an IntegrationBillPresenter built on a shared
 * DataManager. Its HTTP side is a chain of OkHttp builder, client, Retrofit builder, Retrofit and
 * Api. An HttpHelperImpl over that Api joins database and preference helpers inside AppModule's
 * DataManager factory. The Builder needs an AppModule and creates an HttpModule if none is set.
 * After initialize links the providers, each inject call makes a new presenter, while DoubleCheck
 * keeps the client, Retrofit, Api and DataManager as single instances per component.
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
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillExpendListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIntegrationBillExpendComponent implements IntegrationBillExpendComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  /**
   * All wiring happens here. No dependency is instantiated until a provider is first asked for its
   * value.
   */
  private DaggerIntegrationBillExpendComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both parameters receive the one cached DataManager, since the provider returns its first
   * result on every later get. A new presenter is created on each call.
   */
  private IntegrationBillPresenter getIntegrationBillPresenter() {
    return new IntegrationBillPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * Providers must be assigned before use because factories store the references they get. For
   * example, the Retrofit factory needs the Retrofit builder and client providers already set.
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

    // This provider is unscoped, yet it is consumed only by the DataManager factory, which
    // DoubleCheck runs at most once.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    // Database and preference helpers come from unscoped factories. Only the DataManager result is
    // cached.
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(IntegrationBillExpendListFragment integrationBillExpendListFragment) {
    injectIntegrationBillExpendListFragment(integrationBillExpendListFragment);
  }

  /**
   * The presenter is assigned via the base-fragment members injector. The returned instance is
   * unused by inject.
   */
  private IntegrationBillExpendListFragment injectIntegrationBillExpendListFragment(
      IntegrationBillExpendListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIntegrationBillPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * A missing AppModule raises IllegalStateException with the class's canonical name. A missing
     * HttpModule is replaced with a default one.
     */
    public IntegrationBillExpendComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerIntegrationBillExpendComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * A null argument is rejected with NullPointerException, so an HttpModule that is set
     * explicitly is never null.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
