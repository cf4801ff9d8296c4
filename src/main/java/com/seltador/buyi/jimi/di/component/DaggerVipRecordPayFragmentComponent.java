/*
 * Wires a VipRecordPayListFragment's presenter from the HTTP stack and data manager that
 * HttpModule and AppModule describe. The Builder collects the two modules. The constructor runs
 * initialize once, chaining providers from the Retrofit and OkHttp builders up to the DataManager.
 * inject then hands the fragment a new VipRecordPayPresenter. Providers wrapped in DoubleCheck
 * create their object on the first get and return that same object afterwards, so each component
 * instance keeps one client, one Retrofit, one Api and one DataManager.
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
import com.seltador.buyi.jimi.presenter.VipRecordPayPresenter;
import com.seltador.buyi.jimi.ui.fragment.VipRecordPayListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerVipRecordPayFragmentComponent implements VipRecordPayFragmentComponent {
  /**
   * These provider fields are assigned only in initialize, so they stay null until the constructor
   * has run.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Api> provideApiProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DataManager> provideManagerProvider;

  private DaggerVipRecordPayFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter is built on every call. Both constructor arguments come from the cached
   * manager provider, so they are the same DataManager instance.
   */
  private VipRecordPayPresenter getVipRecordPayPresenter() {
    return new VipRecordPayPresenter(
        provideManagerProvider.get(), provideManagerProvider.get());
  }

  /**
   * Order matters because each factory captures the provider fields passed to it when it is
   * created. A provider must be assigned before any factory that uses it, for example the OkHttp
   * client before Retrofit and Retrofit before the Api.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientBuilderFactory.create(builder.httpModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule, provideOkHttpClientBuilderProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideOkHttpClientProvider));
    this.provideApiProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiFactory.create(
                builder.httpModule,
                provideRetrofitProvider));
    // This provider is not wrapped in DoubleCheck, so each get builds a new helper. Its only
    // consumer is the manager factory, whose result is cached.
    this.httpHelperImplProvider =
        HttpHelperImpl_Factory.create( provideApiProvider);
    this.provideManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideManagerFactory.create(
                builder.appModule,
                DbHelperImpl_Factory.create(),
                httpHelperImplProvider,
                PreferenceHelperImpl_Factory.create()));
  }

  @Override
  public void inject(VipRecordPayListFragment vipRecordPayFragment) {
    injectVipRecordPayListFragment(vipRecordPayFragment);
  }

  private VipRecordPayListFragment injectVipRecordPayListFragment(VipRecordPayListFragment instance) {
    // The presenter is set through the base fragment's members injector, so each inject call gives
    // the fragment a new presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getVipRecordPayPresenter());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    public VipRecordPayFragmentComponent build() {
      // AppModule has no default, so build throws IllegalStateException unless appModule was
      // called first.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // When no HttpModule was supplied, build falls back to a new one made with its no-argument
      // constructor.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerVipRecordPayFragmentComponent(this);
    }
  }
}
