/*
 * Declares the Retrofit endpoints for search, file and image uploads, version checks, banners,
 * notices, countries and regions, feedback, configuration and home-page data, along with a
 * singleton host object that supplies their base URL. Every relative path here resolves against
 * host.getBaseUrl() once a Retrofit instance is built on it. Each method only describes a request:
 * Retrofit turns the annotated arguments into the URL, query string, multipart parts or body.
 * Responses are wrapped in HttpResponse or HttpResponseList.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.ConfigBean;
import com.belriza.intl.model.bean.HomeBean;
import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.MarkBean;
import com.belriza.intl.model.bean.NewShot;
import com.belriza.intl.model.bean.NewsBean;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SliderCategory;
import com.belriza.intl.model.bean.VersionBean;
import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the shared endpoints. Each method returns a Flowable wrapper, except
 * uploadTrace, which returns a plain Call that the caller must execute or enqueue itself.
 */
public interface CommonApis {

    /**
     * Interface fields are implicitly public static final, so CommonApis.host is a constant fixed
     * when the interface initialises. It is the public way to reach INSTANCE, which has package
     * access.
     */
    @NotNull
    CommonApiHost host = CommonApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class CommonApiHost {
        /**
         * Created once, eagerly, during class initialisation. It holds no state of its own, only
         * the getter below.
         */
        static final CommonApiHost INSTANCE = new CommonApiHost();
        /**
         * Retrofit requires a base URL that ends in '/', and it appends a relative path such as
         * banner/list after that slash. A path that started with '/' would instead replace the
         * base's path part.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * Private, so only code inside this interface can construct one, and INSTANCE is the only
         * instance created here.
         */
        private CommonApiHost() {
        }

        /**
         * Returns the same constant on every call, and nothing here changes it at run time.
         */
        @NotNull
        public final String getBaseUrl() {
            return BASE_URL;
        }
    }

    /**
     * Retrofit URL-encodes the type value into ?type=..., so spaces or '&' in it cannot split the
     * query string.
     */
    @GET("homePage/searchPage/info")
    @NotNull
    Flowable<HttpResponse<List<ProductBean>>> searchProducts(
            @Query("type") @NotNull String type
    );

    /**
     * Each map entry becomes one query parameter, and its value is written with toString() in the
     * map's iteration order. For example, {a=x, b=2} gives ?a=x&b=2. Retrofit rejects a null key
     * or value with an IllegalArgumentException when the call is made.
     */
    @GET("v1/homePage/search")
    @NotNull
    Flowable<HttpResponse<List<ProductBean>>> historySearch(@QueryMap @NotNull Map<String, Object> map);

    @Multipart
    @POST("upload/upFile")
    @NotNull
    Flowable<HttpResponse<String>> upFile(@Part @NotNull MultipartBody.Part file);

    /**
     * On the client side this request differs from upFile only in its path.
     */
    @Multipart
    @POST("upload/upImg")
    @NotNull
    Flowable<HttpResponse<String>> upImg(@Part @NotNull MultipartBody.Part file);

    @Multipart
    @POST("upload/upImgWithCompress")
    @NotNull
    Flowable<HttpResponse<String>> upImgWithCompress(@Part @NotNull MultipartBody.Part file);

    // 获取版本更新
    @GET("appVersionUpdate/checkVersion")
    @NotNull
    Flowable<HttpResponse<VersionBean>> checkVersion(
            @QueryMap @NotNull Map<String, Object> map);

    // 获取轮播banner
    @GET("banner/list")
    @NotNull
    Flowable<HttpResponseList<Banner>> bannerList(
            @Query("position") int position,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 获取新闻公告
    @GET("notice/list")
    @NotNull
    Flowable<HttpResponse<List<NewsBean>>> noticeList(
            @Query("type") @NotNull String type,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 获取所有国家
    @GET("countryTimeZone/getAllCountry")
    @NotNull
    Flowable<HttpResponse<List<AddressBean>>> getAllCountry();

    // 热门城市
    @GET("countryTimeZone/hotCountry")
    @NotNull
    Flowable<HttpResponse<List<AddressBean>>> hotCity();

    // 获取新品发售
    @GET("productDisclosure/queryAll")
    @NotNull
    Flowable<HttpResponse<List<NewShot>>> productDisclosure();

    // 上报埋点
    @POST("api/v1/buried/saveBuriedInfo")
    @NotNull
    Call<Object> uploadTrace(@Body @NotNull Map<String, Object> map);

    // 提交意见反馈
    @POST("feedback/submit")
    @NotNull
    Flowable<HttpResponse<Object>> feedback(@Body @NotNull Map<String, Object> map);

    // Android配置
    @GET("appVersionUpdate/androidConfig")
    @NotNull
    Flowable<HttpResponse<ConfigBean>> androidConfig(@Query("version") @NotNull String version);

    // 商标
    @GET("sys/code/selectByMark")
    @NotNull
    Flowable<HttpResponse<List<MarkBean>>> selectByMark(
            @Query("mark") @NotNull String mark
    );

    // Get iframe token.
    @GET("common/style3dIframeToken")
    @NotNull Flowable<HttpResponse<String>> style3dIframeToken();

    // 获取区域
    @GET("common/regions")
    @NotNull
    Flowable<HttpResponse<List<AddressBean>>> regions(
            @Query("type") int type,
            @Query("code") @NotNull String code,
            @Query("name") @NotNull String name
    );

    /**
     * Takes no arguments. Each subscription to the returned Flowable sends a fresh GET, so nothing
     * is cached by this interface.
     */
    @GET("v1/homePage/sliderCategory")
    @NotNull
    Flowable<HttpResponse<List<SliderCategory>>> homeSliderCategory();

    /**
     * Returns a single HomeRecommend object, not a list like the slider call above.
     */
    @GET("v1/homePage/exclusiveRecommend")
    @NotNull
    Flowable<HttpResponse<HomeRecommend>> homeExclusiveRecommend();

    /**
     * Sits under the v1/ prefix, like historySearch and the two calls above, while searchProducts
     * uses the unversioned homePage/ path.
     */
    @GET("v1/homePage/info")
    @NotNull
    Flowable<HttpResponse<HomeBean>> homeInfo();
}
