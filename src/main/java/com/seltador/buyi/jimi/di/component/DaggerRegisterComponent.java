/*
 * Builds the networking stack and a shared DataManager for the registration screen, then hands a
 * new RegisterPresenter to a RegisterActivity. The nested Builder collects a required AppModule
 * and an optional HttpModule. Its build passes the Builder to the private constructor, whose
 * initialize chains providers from OkHttpClient.Builder and Retrofit.Builder, through
 * OkHttpClient, Retrofit, Api and HttpHelperImpl, up to DataManager. Every provider wrapped by
 * DoubleCheck computes its value on the first get and returns that same object afterwards. inject
 * only works on a built component, and each call creates a fresh presenter around the cached
 * DataManager.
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
import com.seltador.buyi.jimi.presenter.RegisterPresenter;
import com.seltador.buyi.jimi.ui.activity.RegisterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerRegisterComponent implements RegisterComponent {
    /**
     * The provider fields are assigned once, in initialize, and only read after that. They belong
     * to the instance, so two separately built components keep separate OkHttpClient, Retrofit and
     * DataManager objects.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Api> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HttpHelperImpl> httpHelperImplProvider;

    private Provider<DataManager> provideManagerProvider;

    private DaggerRegisterComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters. Each provider must be set before it is passed to a later factory,
     * or that factory would receive null. For example, the Retrofit factory takes the OkHttpClient
     * provider, which must already be assigned above it.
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
        // This provider is not wrapped in DoubleCheck, so the component adds no caching of its own
        // for HttpHelperImpl. Its only reader here is the cached DataManager provider.
        this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

        // The database and preference factories are passed in unwrapped. The first get on this
        // provider walks the whole chain, and later gets return the same DataManager.
        this.provideManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideManagerFactory.create(
                                builder.appModule,
                                DbHelperImpl_Factory.create(),
                                httpHelperImplProvider,
                                PreferenceHelperImpl_Factory.create()));
    }

    @Override
    public void inject(RegisterActivity activity) {
        injectRegisterActivity(activity);
    }

    private RegisterPresenter getRegisterPresenter() {
        // Both arguments come from the same cached provider, so they are one DataManager instance.
        // A new presenter is made on every call.
        return new RegisterPresenter(provideManagerProvider.get(), provideManagerProvider.get());
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
        // Stores the new presenter in the activity's mPresenter member, which is declared on the
        // activity's base class.
        BaseActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException on a null module, so the bad argument fails
            // at this call and not later in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public RegisterComponent build() {
            // AppModule has no default. Omitting appModule(...) makes build throw
            // IllegalStateException with the AppModule class name in the message.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // A default HttpModule is created when none was set, so callers can skip
                // httpModule(...).
                this.httpModule = new HttpModule();
            }
            return new DaggerRegisterComponent(this);
        }
    }
}
