/*
 * Wires a per-instance network chain and DataManager, then supplies TikTokFragment with a
 * VideoListPresenter through the fragment base injector. A caller obtains the Builder from
 * builder(), must supply an AppModule, may supply an HttpModule, and calls build. Build constructs
 * the component, which in turn runs initialize to connect OkHttpClient.Builder and
 * Retrofit.Builder, then OkHttpClient, Retrofit, Api, HttpHelperImpl and finally DataManager.
 * Values behind DoubleCheck are produced on first use and then reused for the life of the
 * component. Each inject call makes its own presenter, while the DataManager underneath is shared.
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
import com.seltador.buyi.jimi.presenter.VideoListPresenter;
import com.seltador.buyi.jimi.ui.fragment.TikTokFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTikTokFragmentComponent implements TikTokFragmentComponent {
    /**
     * Set only in initialize. Separate component instances hold separate providers, so they do not
     * share cached network objects or managers.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

    private Provider<Api> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<HttpHelperImpl> httpHelperImplProvider;

    private Provider<DataManager> provideManagerProvider;

    private DaggerTikTokFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The sequence is fixed by dependencies, since later factories receive earlier provider fields
     * as arguments. For example, the Api factory gets the Retrofit provider, so Retrofit must be
     * assigned first or null would be captured.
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
        // There is no DoubleCheck wrapper here, so HttpHelperImpl is not cached by this component
        // itself. It is reached only through the cached DataManager provider below.
        this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

        // The database and preference helper factories are supplied directly. The first get of
        // this provider triggers the full chain down to OkHttpClient.Builder, and every later get
        // reuses the resulting DataManager.
        this.provideManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideManagerFactory.create(
                                builder.appModule,
                                DbHelperImpl_Factory.create(),
                                httpHelperImplProvider,
                                PreferenceHelperImpl_Factory.create()));
    }

    @Override
    public void inject(TikTokFragment tikTokFragment) {
        injectTikTokFragment(tikTokFragment);
    }

    private VideoListPresenter getVideoListPresenter() {
        // Both parameters are filled from one cached provider and are therefore the same
        // DataManager object. A new VideoListPresenter is built per call.
        return new VideoListPresenter(provideManagerProvider.get(), provideManagerProvider.get());
    }

    private TikTokFragment injectTikTokFragment(TikTokFragment instance) {
        // This step uses the fragment base injector rather than the activity one, setting
        // mPresenter on the fragment.
        BaseFragment_MembersInjector.injectMPresenter(instance, getVideoListPresenter());
        return instance;
    }

    public static final class Builder {
        private AppModule appModule;

        private HttpModule httpModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull makes a null argument fail right here with NullPointerException.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        public TikTokFragmentComponent build() {
            // AppModule is mandatory. Without it build throws IllegalStateException whose message
            // contains the AppModule canonical name.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (httpModule == null) {
                // HttpModule is optional, and a new default is used when the caller did not set
                // one.
                this.httpModule = new HttpModule();
            }
            return new DaggerTikTokFragmentComponent(this);
        }
    }
}
