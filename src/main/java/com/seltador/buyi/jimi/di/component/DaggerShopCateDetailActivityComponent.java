/*
 * Assembles OkHttp, Retrofit, the Api and a single cached DataManager for one component instance,
 * and gives ShopCateDetailListActivity a ShopCateDetailListPresenter built on that manager. The
 * path is: call builder(), set AppModule (and optionally HttpModule), then build, which runs
 * initialize to link each provider to the ones it depends on. The providers wrapped by DoubleCheck
 * defer work until their first get and then return the stored result. Calling inject creates a new
 * presenter every time, but all presenters from one component share the same DataManager, Retrofit
 * and OkHttpClient.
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
import com.seltador.buyi.jimi.presenter.ShopCateDetailListPresenter;
import com.seltador.buyi.jimi.ui.activity.ShopCateDetailListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerShopCateDetailActivityComponent implements ShopCateDetailActivityComponent {
    /**
     * These fields are written once, in initialize, and never reassigned. Building a second
     * component gives it its own independent caches.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Api> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HttpHelperImpl> httpHelperImplProvider;

    private Provider<DataManager> provideManagerProvider;

    private DaggerShopCateDetailActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order. The OkHttpClient provider needs its builder
     * provider, Retrofit needs both the Retrofit builder and the client, and the Api needs
     * Retrofit. Reordering these assignments would pass a still-null field into a factory.
     */
    private void initialize(final Builder builder) {
        this.provideRetrofitBuilderProvider =
                DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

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
        // This one is left without DoubleCheck, so it caches nothing here. Because the only
        // consumer shown is the cached DataManager provider, it is read through that cache.
        this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

        // The database and preference helper factories are handed over directly. Once the first
        // get builds the DataManager, every later get returns that same manager.
        this.provideManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideManagerFactory.create(
                                builder.appModule,
                                DbHelperImpl_Factory.create(),
                                httpHelperImplProvider,
                                PreferenceHelperImpl_Factory.create()));
    }

    @Override
    public void inject(ShopCateDetailListActivity activity) {
        injectShopCateDetailListActivity(activity);
    }

    private ShopCateDetailListPresenter getShopCateDetailListPresenter() {
        // Both constructor arguments are read from the DoubleCheck provider, so the presenter
        // receives the same DataManager twice. Each call returns a distinct presenter.
        return new ShopCateDetailListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
    }

    private ShopCateDetailListActivity injectShopCateDetailListActivity(ShopCateDetailListActivity instance) {
        // Assigns the presenter to the mPresenter member declared on the activity's base class.
        BaseActivity_MembersInjector.injectMPresenter(instance, getShopCateDetailListPresenter());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module is rejected immediately with NullPointerException from checkNotNull.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public ShopCateDetailActivityComponent build() {
            // A missing AppModule cannot be filled in, so build stops with IllegalStateException
            // naming the AppModule class.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // An unset HttpModule is replaced with a new default instance. This guarantees
                // builder.httpModule is non-null when initialize reads it.
                this.httpModule = new HttpModule();
            }
            return new DaggerShopCateDetailActivityComponent(this);
        }
    }
}
