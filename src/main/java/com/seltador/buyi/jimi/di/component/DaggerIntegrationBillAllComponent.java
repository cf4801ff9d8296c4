/*
 * Builds the graph that gives an IntegrationBillAllListFragment its IntegrationBillPresenter. The
 * path runs from HttpModule's OkHttp and Retrofit objects to the Api, then to an HttpHelperImpl,
 * and from there into AppModule's DataManager alongside database and preference helpers. The
 * Builder must receive an AppModule before build. Then initialize wires the providers in order,
 * and each inject call creates a new presenter while reusing the one cached DataManager.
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
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillAllListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIntegrationBillAllComponent implements IntegrationBillAllComponent {
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Api> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  /**
   * This is the only provider the presenter reads. Its DoubleCheck wrapper means the network and
   * data helpers beneath it are resolved once per component.
   */
  private Provider<DataManager> provideManagerProvider;

  private DaggerIntegrationBillAllComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both arguments are the same cached DataManager. Every call builds a new presenter, so separate
   * fragments never share a presenter.
   */
  private IntegrationBillPresenter getIntegrationBillPresenter() {
    return new IntegrationBillPresenter(
        provideManagerProvider.get(),
        provideManagerProvider.get());
  }

  /**
   * The assignment order follows the dependency chain. A factory given a provider field that is
   * still unassigned would keep null, because the reference is captured at that moment.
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

    // This helper is unscoped. It is requested only when the cached DataManager is first built, so
    // it is effectively created once.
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
  public void inject(IntegrationBillAllListFragment integrationBillAllListFragment) {
    injectIntegrationBillAllListFragment(integrationBillAllListFragment);
  }

  /**
   * The presenter is set through BaseFragment_MembersInjector. Returning the instance is not used
   * by inject.
   */
  private IntegrationBillAllListFragment injectIntegrationBillAllListFragment(
      IntegrationBillAllListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getIntegrationBillPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    /**
     * Example: if only appModule(x) was called, build creates a default HttpModule and returns a
     * working component. If appModule was never called, it throws IllegalStateException.
     */
    public IntegrationBillAllComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerIntegrationBillAllComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so an explicitly passed null
     * never reaches build.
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
