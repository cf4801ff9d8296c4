/*
 * Creates the HTTP client chain and a DataManager once per component, and injects
 * TransferCouponAlreadyGetActivity with a TransferCouponAlreadyGetPresenter built from that
 * manager. Construction goes through the nested Builder: AppModule is required, HttpModule is
 * defaulted, and build passes the Builder into the private constructor. That constructor
 * immediately calls initialize, which links OkHttpClient.Builder and Retrofit.Builder into
 * OkHttpClient, Retrofit, Api, HttpHelperImpl and DataManager. DoubleCheck-wrapped providers
 * compute lazily on first get and cache the result. Repeated inject calls each yield a new
 * presenter, but they all share this component's one DataManager.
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
import com.seltador.buyi.jimi.presenter.TransferCouponAlreadyGetPresenter;
import com.seltador.buyi.jimi.ui.activity.TransferCouponAlreadyGetActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTransferCouponAlreadyGetDetailComponent implements TransferCouponAlreadyGetDetailComponent {
    /**
     * Each field is assigned exactly once during initialize. Because the fields belong to the
     * instance, caching is per component, and a second built component creates its own
     * OkHttpClient and DataManager.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Api> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HttpHelperImpl> httpHelperImplProvider;

    private Provider<DataManager> provideManagerProvider;

    private DaggerTransferCouponAlreadyGetDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider must exist before the factory that consumes it is created. The client factory
     * takes the OkHttpClient.Builder provider, and the Retrofit factory takes both the
     * Retrofit.Builder and client providers. Swapping lines would hand null into those factories.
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
        // This provider is left unwrapped, so no caching happens for HttpHelperImpl at this level.
        // The DataManager provider that reads it is the cached layer.
        this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

        // The database and preference helpers come straight from their factories. After the first
        // get assembles the DataManager, later calls receive that exact object.
        this.provideManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideManagerFactory.create(
                                builder.appModule,
                                DbHelperImpl_Factory.create(),
                                httpHelperImplProvider,
                                PreferenceHelperImpl_Factory.create()));
    }

    @Override
    public void inject(TransferCouponAlreadyGetActivity activity) {
        injectTransferCouponAlreadyGetActivity(activity);
    }

    private TransferCouponAlreadyGetPresenter getTransferCouponAlreadyGetPresenter() {
        // Two calls to the same DoubleCheck provider return one DataManager, so both constructor
        // arguments point to it. Each invocation constructs a separate presenter.
        return new TransferCouponAlreadyGetPresenter(provideManagerProvider.get(), provideManagerProvider.get());
    }

    private TransferCouponAlreadyGetActivity injectTransferCouponAlreadyGetActivity(TransferCouponAlreadyGetActivity instance) {
        // Writes the presenter into the mPresenter member of the activity base class.
        BaseActivity_MembersInjector.injectMPresenter(instance, getTransferCouponAlreadyGetPresenter());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Passing null throws NullPointerException from checkNotNull at this point, before
            // build is reached.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public TransferCouponAlreadyGetDetailComponent build() {
            // With no AppModule set, build refuses to continue and throws IllegalStateException
            // naming that class.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // Substitutes a fresh HttpModule when the caller skipped it, so initialize never
                // reads a null module.
                this.httpModule = new HttpModule();
            }
            return new DaggerTransferCouponAlreadyGetDetailComponent(this);
        }
    }
}
