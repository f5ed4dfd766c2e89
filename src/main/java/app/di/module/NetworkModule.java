/*
 * Builds the HTTP stack for injection: one singleton OkHttpClient with a 50 MiB disk cache,
 * timeouts and interceptors, and one Retrofit per backend host, each turned into a typed API
 * service. Every Retrofit comes from createRetrofit with the injected builder and client,
 * differing only in the base URL read from the API interface's host object. The qualifier
 * annotations keep the six Retrofit bindings apart so each provide*Apis method receives the
 * matching one. The cache interceptor reads NetworkStatus on every call to choose between network
 * and cache behaviour.
 */
package app.di.module;

import app.config.CacheDirs;
import app.media.NetworkStatus;

import com.belriza.intl.di.qualifier.CommonUrl;
import com.belriza.intl.di.qualifier.CompanyUrl;
import com.belriza.intl.di.qualifier.OrderUrl;
import com.belriza.intl.di.qualifier.ProductUrl;
import com.belriza.intl.di.qualifier.UserUrl;
import com.belriza.intl.di.qualifier.WxUrl;
import com.belriza.intl.model.http.api.CommonApis;
import com.belriza.intl.model.http.api.CompanyApis;
import com.belriza.intl.model.http.api.OrderApis;
import com.belriza.intl.model.http.api.ProductApis;
import com.belriza.intl.model.http.api.UserApis;
import com.belriza.intl.model.http.api.WxApis;

import dagger.Module;
import dagger.Provides;

import network.interceptor.RequestInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public final class NetworkModule {

    /**
     * Registers the RxJava2 call adapter so API methods can return RxJava 2 types; the scalars
     * converter is added before Gson because Retrofit tries converters in order, so String and
     * primitive bodies are read as plain text and everything else falls through to Gson JSON.
     */
    private final Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl) {
        Retrofit retrofit = builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Kotlin runtime check that build() returned non-null; if not it throws with the quoted
        // expression text.
        Intrinsics.checkNotNullExpressionValue(retrofit, "builder\n            .bas…e())\n            .build()");
        return retrofit;
    }

    // Forces cached responses while offline and rewrites the response's Cache-Control header.
    private static final Response cacheInterceptor(Interceptor.Chain chain) throws IOException {
        // While offline the request is rebuilt with FORCE_CACHE, so OkHttp answers only from the
        // disk cache and yields a 504 response when nothing usable is cached instead of trying the
        // network.
        Request request = chain.request();
        if (!NetworkStatus.INSTANCE.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed((request));
        // Connectivity is read again after proceed(), so the header chosen reflects the state when
        // the response comes back, not when the request left.
        if (NetworkStatus.INSTANCE.isConnected()) {
            response = response.newBuilder()
                    .header("Cache-Control", Intrinsics.stringPlus("public, max-age=", 0))
                    .removeHeader("Pragma")
                    .build();
        }
        else {
            // Offline: max-stale=2419200 seconds is 28 days (2419200 / 86400), letting a cached
            // copy up to four weeks past its freshness still be served.
            response = response.newBuilder()
                    .header("Cache-Control", Intrinsics.stringPlus("public, only-if-cached, max-stale=", 2419200))
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }

    @Provides
    @Singleton
    @NotNull
    public final OkHttpClient provideOkHttpClient(@NotNull OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Disk cache of 50 * 1024 * 1024 = 52,428,800 bytes (50 MiB) under the directory from
        // CacheDirs; the product is cast to long as the Cache constructor expects.
        Cache cache = new Cache(new File(CacheDirs.INSTANCE.getNetCacheDir()), (long) (50 * 1024 * 1024));
        // The same lambda is registered twice below: as a network interceptor it rewrites headers
        // before OkHttp stores a fetched response, and as an application interceptor it also sees
        // calls answered from cache without reaching the network.
        Interceptor interceptor = (Interceptor.Chain chain) -> cacheInterceptor(chain);
        // Application interceptors run in the order added, so RequestInterceptor handles the
        // outgoing request before the cache interceptor does.
        builder.addInterceptor(new RequestInterceptor());
        builder.addNetworkInterceptor(interceptor);
        builder.addInterceptor(interceptor);
        builder.cache(cache);
        // Connect timeout is 120 s; read and write timeouts are 1800 s (30 minutes) each, so a
        // single stalled read or write may wait that long before failing.
        builder.connectTimeout(120L, TimeUnit.SECONDS);
        builder.readTimeout(1800L, TimeUnit.SECONDS);
        builder.writeTimeout(1800L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // The injected builder is configured in place and then built; any settings already on it
        // are kept alongside these.
        OkHttpClient client = builder.build();
        Intrinsics.checkNotNullExpressionValue(client, "builder.build()");
        return client;
    }

    @CommonUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideCommonRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Base URL comes from the host object on CommonApis; Retrofit's baseUrl throws if the
        // URL's path does not end in '/'.
        return this.createRetrofit(builder, client, CommonApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final CommonApis provideCommonApis(@CommonUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // retrofit.create returns a dynamic proxy implementing CommonApis; the @CommonUrl
        // qualifier on the parameter makes it receive the Retrofit from provideCommonRetrofit, not
        // another host's.
        Object service = retrofit.create(CommonApis.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<CommonAp…>(CommonApis::class.java)");
        return (CommonApis)service;
    }

    @CompanyUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideCompanyRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Same construction as the common Retrofit, differing only in the base URL taken from
        // CompanyApis's host.
        return this.createRetrofit(builder, client, CompanyApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final CompanyApis provideCompanyApis(@CompanyUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // @CompanyUrl on the parameter pairs this proxy with the company-host Retrofit.
        Object service = retrofit.create(CompanyApis.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<CompanyA…(CompanyApis::class.java)");
        return (CompanyApis)service;
    }

    @Provides
    @Singleton
    @NotNull
    public final OkHttpClient.Builder provideOkHttpClientBuilder() {
        // Marked @Singleton, so within one component this single builder instance is the one
        // provideOkHttpClient configures.
        return new OkHttpClient.Builder();
    }

    @OrderUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideOrderRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Base URL taken from OrderApis's host; the @OrderUrl qualifier lets provideOrderApis ask
        // for exactly this Retrofit.
        return this.createRetrofit(builder, client, OrderApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final OrderApis provideOrderApis(@OrderUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(OrderApis.class);
        // Proxy for OrderApis bound to the order-host Retrofit through @OrderUrl.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<OrderApis>(OrderApis::class.java)");
        return (OrderApis)service;
    }

    @ProductUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideProductRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Base URL taken from ProductApis's host; @ProductUrl marks this binding for
        // provideProductApis.
        return this.createRetrofit(builder, client, ProductApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final ProductApis provideProductApis(@ProductUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(ProductApis.class);
        // Proxy for ProductApis bound to the product-host Retrofit through @ProductUrl.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<ProductA…(ProductApis::class.java)");
        return (ProductApis)service;
    }

    @Provides
    @Singleton
    @NotNull
    public final Retrofit.Builder provideRetrofitBuilder() {
        // Marked @Singleton, so every Retrofit provider in one component receives this same
        // builder instance.
        return new Retrofit.Builder();
    }

    @UserUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideUserRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Base URL taken from UserApis's host; @UserUrl marks this binding for provideUserApis.
        return this.createRetrofit(builder, client, UserApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final UserApis provideUserApis(@UserUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(UserApis.class);
        // Proxy for UserApis bound to the user-host Retrofit through @UserUrl.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<UserApis>(UserApis::class.java)");
        return (UserApis)service;
    }

    @WxUrl
    @Provides
    @Singleton
    @NotNull
    public final Retrofit provideWxRetrofit(@NotNull Retrofit.Builder builder, @NotNull OkHttpClient client) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        Intrinsics.checkNotNullParameter(client, "client");
        // Base URL taken from WxApis's host; @WxUrl marks this binding for provideWxApis.
        return this.createRetrofit(builder, client, WxApis.host.getBaseUrl());
    }

    @Provides
    @Singleton
    @NotNull
    public final WxApis provideWxApis(@WxUrl @NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(WxApis.class);
        // Proxy for WxApis bound to the Wx-host Retrofit through @WxUrl.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create<WxApis>(WxApis::class.java)");
        return (WxApis)service;
    }
}
