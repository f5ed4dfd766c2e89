/*
 * Builds the application-wide object graph by hand, in the shape Dagger generates. A builder
 * collects an ApplicationModule and a NetworkModule. Then initialize wires a chain of memoizing
 * providers: the OkHttp and Retrofit builders feed one shared OkHttpClient, which feeds six
 * Retrofit instances and the six API interfaces created from them. Nothing is built until a getter
 * first asks for it, and each value is then kept for the life of this component. getAccountApi
 * bundles the six APIs into a fresh ApiFacade, while the storage and preference getters create new
 * helpers on each call.
 */
package app.di;

import app.di.module.ApplicationModule;
import app.di.module.AppProvidesFactory;
import app.di.module.CommonApisFactory;
import app.di.module.CommonRetrofitFactory;
import app.di.module.CompanyApisFactory;
import app.di.module.CompanyRetrofitFactory;
import app.di.module.NetworkModule;
import app.di.module.OkHttpClientBuilderFactory;
import app.di.module.OkHttpClientFactory;
import app.di.module.OrderApisFactory;
import app.di.module.OrderRetrofitFactory;
import app.di.module.ProductApisFactory;
import app.di.module.ProductRetrofitFactory;
import app.di.module.RetrofitBuilderFactory;
import app.di.module.UserApisFactory;
import app.di.module.UserRetrofitFactory;
import app.di.module.WxApisFactory;
import app.di.module.WxRetrofitFactory;

import com.belriza.intl.model.http.api.CommonApis;
import com.belriza.intl.model.http.api.CompanyApis;
import com.belriza.intl.model.http.api.OrderApis;
import com.belriza.intl.model.http.api.ProductApis;
import com.belriza.intl.model.http.api.UserApis;
import com.belriza.intl.model.http.api.WxApis;

import db.DbHelper;
import app.api.ApiFacade;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import pref.PrefHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Cached for the component's lifetime and handed to all six Retrofit factories, so they all
     * receive the same Retrofit.Builder instance.
     */
    private Provider<Retrofit.Builder> retrofitBuilder;

    private Provider<OkHttpClient.Builder> okHttpBuilder;

    /**
     * One client per component: every Retrofit provider below reads this same provider, so all six
     * Retrofit instances share a single OkHttpClient.
     */
    private Provider<okhttp3.OkHttpClient> okHttpClient;

    /**
     * Backs only commonApis; each other API has its own Retrofit provider field below.
     */
    private Provider<Retrofit> retrofit;

    private Provider<CommonApis> commonApis;

    private Provider<Retrofit> userRetrofit;

    private Provider<UserApis> userApis;

    private Provider<Retrofit> productRetrofit;

    private Provider<ProductApis> productApis;

    private Provider<Retrofit> orderRetrofit;

    private Provider<OrderApis> orderApis;

    private Provider<Retrofit> wxRetrofit;

    private Provider<WxApis> wxApis;

    private Provider<Retrofit> companyRetrofit;

    private Provider<CompanyApis> companyApis;

    /**
     * Private so instances come only from AppComponentBuilder.build, which ensures both modules
     * are non-null before initialize reads them.
     */
    private DaggerAppComponent(AppComponentBuilder appComponentBuilder) {
        this.initialize(appComponentBuilder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Assignment order matters because each factory captures the provider object passed to it at
     * that moment. A dependency field must be assigned before any provider that takes it, or that
     * factory would be handed null instead of the provider.
     */
    private void initialize(final AppComponentBuilder appComponentBuilder) {
        // The resulting provider is not kept.
        DoubleCheck.provider(AppProvidesFactory.create(appComponentBuilder.appModule));

        // Each DoubleCheck wrapper computes its value on the first get and returns that same
        // object afterwards, including across threads.
        this.retrofitBuilder = DoubleCheck.provider(RetrofitBuilderFactory.create(appComponentBuilder.networkModule));

        this.okHttpBuilder = DoubleCheck.provider(OkHttpClientBuilderFactory.create(appComponentBuilder.networkModule));

        // Depends on okHttpBuilder, so it has to follow that assignment; the builder is produced
        // once and reused if asked for again.
        this.okHttpClient =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(
                                appComponentBuilder.networkModule,
                                okHttpBuilder));

        // All six Retrofit providers take the same retrofitBuilder and okHttpClient providers;
        // they differ only in which NetworkModule factory builds them.
        this.retrofit =
                DoubleCheck.provider(
                        CommonRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        // Each API provider is tied to its matching Retrofit provider, for example commonApis
        // reads retrofit and userApis reads userRetrofit; swapping one would point that API at
        // another Retrofit instance.
        this.commonApis =
                DoubleCheck.provider(CommonApisFactory.create(appComponentBuilder.networkModule, retrofit));

        this.userRetrofit =
                DoubleCheck.provider(
                        UserRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        this.userApis =
                DoubleCheck.provider(UserApisFactory.create(appComponentBuilder.networkModule, userRetrofit));

        this.productRetrofit =
                DoubleCheck.provider(
                        ProductRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        this.productApis =
                DoubleCheck.provider(
                        ProductApisFactory.create(
                                appComponentBuilder.networkModule, productRetrofit));

        this.orderRetrofit =
                DoubleCheck.provider(
                        OrderRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        this.orderApis =
                DoubleCheck.provider(OrderApisFactory.create(appComponentBuilder.networkModule, orderRetrofit));

        this.wxRetrofit =
                DoubleCheck.provider(
                        WxRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        this.wxApis = DoubleCheck.provider(WxApisFactory.create(appComponentBuilder.networkModule, wxRetrofit));

        this.companyRetrofit =
                DoubleCheck.provider(
                        CompanyRetrofitFactory.create(
                                appComponentBuilder.networkModule,
                                retrofitBuilder,
                                okHttpClient));

        this.companyApis =
                DoubleCheck.provider(
                        CompanyApisFactory.create(
                                appComponentBuilder.networkModule, companyRetrofit));
    }

    /**
     * Builds a new ApiFacade on every call, so callers get distinct helpers. The six API objects
     * come from their cached providers.
     */
    @Override
    public ApiFacade getAccountApi() {
        // The first call forces the whole chain: it builds the OkHttp builder, the client, the
        // Retrofit builder, six Retrofit instances and six APIs. Later calls reuse all of them and
        // only allocate the facade.
        return new ApiFacade(
                commonApis.get(),
                userApis.get(),
                productApis.get(),
                orderApis.get(),
                wxApis.get(),
                companyApis.get());
    }

    /**
     * Not cached: each call returns a new DbHelper, so two callers never share one instance
     * through this component.
     */
    @Override
    public DbHelper getStorageApi() {
        return new DbHelper();
    }

    /**
     * Likewise uncached, so every call yields a separate PrefHelper.
     */
    @Override
    public PrefHelper getPaymentApi() {
        return new PrefHelper();
    }

    /**
     * Each build call yields a separate component with its own provider caches, but all of them
     * reuse the module objects held by this builder.
     */
    public static final class AppComponentBuilder {
        private ApplicationModule appModule;

        private NetworkModule networkModule;

        private AppComponentBuilder() {}

        /**
         * checkNotNull throws NullPointerException at once, so a null module fails here rather
         * than later in build.
         */
        public AppComponentBuilder appModule(ApplicationModule applicationModule) {
            this.appModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            // The application module has no fallback, so build throws IllegalStateException naming
            // the class when appModule was never set.
            if (appModule == null) {
                throw new IllegalStateException(
                        ApplicationModule.class.getCanonicalName() + " must be set");
            }
            // NetworkModule needs no arguments, so a default one is made when none was supplied.
            // It is stored on the builder, so a later build call reuses it.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
