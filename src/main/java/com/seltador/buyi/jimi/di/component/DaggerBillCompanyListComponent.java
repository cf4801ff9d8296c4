/*
 * Wires BillCompanyListActivity to a BillCompanyListPresenter that is backed by a DataManager this
 * component creates lazily. The Builder collects an AppModule and an HttpModule and passes them to
 * initialize. initialize links factories into a chain that runs from the OkHttp and Retrofit
 * builders through Api and HttpHelperImpl up to DataManager. inject walks that chain only when a
 * value is first requested, and later calls reuse the cached client, Retrofit, Api and DataManager
 * of this component instance.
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
import com.seltador.buyi.jimi.presenter.BillCompanyListPresenter;
import com.seltador.buyi.jimi.ui.activity.BillCompanyListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBillCompanyListComponent implements BillCompanyListComponent {
  // Each memoized provider field keeps at most one instance per component, created on the first
  // get. Declaration order here does not matter; only the assignment order in initialize does.
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerBillCompanyListComponent(AppModule appModuleParam, HttpModule httpModuleParam) {
    initialize(appModuleParam, httpModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final HttpModule httpModuleParam) {
    // DoubleCheck guards the first get with a lock, so concurrent first calls still produce a
    // single instance.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(httpModuleParam));
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(httpModuleParam));
    // The OkHttp builder provider must already be assigned here, because the factory captures the
    // field's current value; swapping these lines would hand it null.
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(httpModuleParam, provideOkHttpClientBuilderProvider));
    // The Retrofit provider depends on both the Retrofit builder and the client providers, so it
    // must come after both of them even though its field is declared after the Api field.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitFactory.create(httpModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(httpModuleParam, provideRetrofitProvider));
    // This provider is not memoized, so each get makes a new HttpHelperImpl. In practice it is
    // asked for only while the memoized DataManager is first being built.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);
    // Trace of the first get: the manager factory asks for HttpHelperImpl, which asks for Api,
    // then Retrofit, then the Retrofit builder and OkHttpClient, then the OkHttp builder. Every
    // later get returns the cached DataManager without touching the chain.
    this.provideManagerProvider = DoubleCheck.provider(AppModule_ProvideManagerFactory.create(appModuleParam, DbHelperImpl_Factory.create(), httpHelperImplProvider, PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(BillCompanyListActivity billCompanyListActivity) {
    injectBillCompanyListActivity(billCompanyListActivity);
  }

  private BillCompanyListPresenter getBillCompanyListPresenter() {
    // Both arguments come from the same memoized provider, so the presenter receives one
    // DataManager instance twice. That instance is shared with every presenter this component
    // builds.
    return new BillCompanyListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
  }

  private BillCompanyListActivity injectBillCompanyListActivity(
      BillCompanyListActivity instance) {
    // Each inject call builds a fresh presenter, but the DataManager inside it is reused.
    BaseActivity_MembersInjector.injectMPresenter(instance, getBillCompanyListPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public BillCompanyListComponent build() {
      // Throws IllegalStateException if appModule was never set, since it has no default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // An unset HttpModule falls back to a new one stored in this builder, so a second build
      // reuses that module object. Each build still yields a separate component with its own
      // cached instances.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerBillCompanyListComponent(appModule, httpModule);
    }
  }
}
