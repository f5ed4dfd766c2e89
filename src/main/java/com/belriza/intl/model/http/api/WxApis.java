/*
 * Declares two Retrofit calls to an external OAuth service, one exchanging an authorisation code
 * for an access token and one refreshing that token, along with a host singleton for the service's
 * base URL. Responses map straight to WxAccessToken, with no HttpResponse wrapper.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.WxAccessToken;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each call is a cold Flowable that issues its GET on subscription.
 */
public interface WxApis {

    @NotNull
    WxApiHost host = WxApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class WxApiHost {
        static final WxApiHost INSTANCE = new WxApiHost();
        /**
         * A different root from the other services, so this interface needs a Retrofit instance
         * built on this base URL.
         */
        @NotNull
        private static final String WX_URL = "https://api.weixin.qq.com/";

        private WxApiHost() {
        }

        @NotNull
        public final String getBaseUrl() {
            return WX_URL;
        }
    }

    // 通过code换取网页授权access_token
    @GET("sns/oauth2/access_token")
    @NotNull
    Flowable<WxAccessToken> getAccessToken(
            @Query("appid") @NotNull String appid,
            @Query("secret") @NotNull String secret,
            @Query("code") @NotNull String code,
            @Query("grant_type") @NotNull String grantType
    );

    // 刷新或续期access_token
    @GET("sns/oauth2/refresh_token")
    @NotNull
    Flowable<WxAccessToken> refreshToken(
            @Query("appid") @NotNull String appid,
            @Query("grant_type") @NotNull String grantType,
            @Query("refresh_token") @NotNull String refreshToken
    );
}
