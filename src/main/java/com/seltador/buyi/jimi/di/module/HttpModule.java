package com.seltador.buyi.jimi.di.module;

import com.seltador.buyi.jimi.core.http.Api;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings: one OkHttp client and one Retrofit per component, Gson for the beans
 * (@SerializedName) and RxJava 2 Observables for the Api.
 * <p>
 * The backend's address is one setting, read by {@link #getBaseUrl()}: the Java system property
 * {@value #BASE_URL_PROPERTY} if set, else {@value #DEFAULT_BASE_URL}. Code that names this
 * server's host directly should build its address from getBaseUrl() too.
 */
@Module
public class HttpModule {

    /**
     * System property that overrides the backend's address, e.g. http://127.0.0.1:8080/
     */
    public static final String BASE_URL_PROPERTY = "jimi.backend.url";

    /**
     * The address the app's own code names for this server.
     */
    public static final String DEFAULT_BASE_URL = "https://app.example/";

    /**
     * The backend's base address, always ending with "/" (the Api paths are relative).
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    public HttpModule() {
    }

    @Provides
    @Singleton
    OkHttpClient.Builder provideOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return builder
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    Api provideApi(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }
}
