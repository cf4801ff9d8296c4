/*
 * Sets up OkHttp, Retrofit, the Api and a cached DataManager for one component, and injects
 * TransferCouponDetailActivity with a TransferCouponDetailPresenter based on that manager. Callers
 * go through builder(), provide an AppModule, optionally provide an HttpModule, then call build.
 * Build creates the component, and its initialize ties each provider to its inputs in dependency
 * order. DoubleCheck makes each wrapped provider build its object at the first get and then keep
 * returning it. Each inject call creates a new presenter, while the manager and network objects
 * stay shared within the component.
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
import com.seltador.buyi.jimi.presenter.TransferCouponDetailPresenter;
import com.seltador.buyi.jimi.ui.activity.TransferCouponDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTransferCouponDetailComponent implements TransferCouponDetailComponent {
    /**
     * Written once in initialize and read thereafter. Separate components do not share these
     * providers or anything they have cached.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Api> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HttpHelperImpl> httpHelperImplProvider;

    private Provider<DataManager> provideManagerProvider;

    private DaggerTransferCouponDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order follows dependencies: builders first, then the client, Retrofit, Api,
     * HttpHelperImpl and finally DataManager. Each factory captures earlier fields, which would
     * still be null if assigned later.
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
        // Because this provider lacks DoubleCheck, the component itself does not cache
        // HttpHelperImpl. It is consumed through the cached DataManager provider.
        this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

        // The database and preference helper factories are passed as-is. The first get builds the
        // DataManager through the whole chain, and later gets return the stored instance.
        this.provideManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideManagerFactory.create(
                                builder.appModule,
                                DbHelperImpl_Factory.create(),
                                httpHelperImplProvider,
                                PreferenceHelperImpl_Factory.create()));
    }

    @Override
    public void inject(TransferCouponDetailActivity activity) {
        injectTransferCouponDetailActivity(activity);
    }

    private TransferCouponDetailPresenter getTransferCouponDetailPresenter() {
        // Both arguments are taken from one cached provider, so the presenter receives the same
        // DataManager for each. Every call creates a new presenter.
        return new TransferCouponDetailPresenter(provideManagerProvider.get(), provideManagerProvider.get());
    }

    private TransferCouponDetailActivity injectTransferCouponDetailActivity(TransferCouponDetailActivity instance) {
        // Places the presenter in the activity's inherited mPresenter member.
        BaseActivity_MembersInjector.injectMPresenter(instance, getTransferCouponDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module triggers NullPointerException from checkNotNull at this call.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public TransferCouponDetailComponent build() {
            // AppModule must be supplied first, or build throws IllegalStateException carrying the
            // AppModule canonical name.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // Falls back to a newly created HttpModule when none was given, keeping the module
                // non-null for initialize.
                this.httpModule = new HttpModule();
            }
            return new DaggerTransferCouponDetailComponent(this);
        }
    }
}
