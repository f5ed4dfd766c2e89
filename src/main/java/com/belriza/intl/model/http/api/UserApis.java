/*
 * Declares the Retrofit endpoints for login, registration, verification and reset mails, profile
 * and logout, assets logs, collections, messages, salesperson views, sign cards, credit and
 * delivery addresses, along with a host singleton for the base URL. Three login or registration
 * calls, plus reset and refresh, return UserInfoBean. The mail and code senders take a Map of
 * String to String, most other writes post a Map of String to Object, and address deletion posts a
 * long array. Each method returns a cold Flowable that sends one request per subscription.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.AssetsLogBean;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.bean.UserAddress;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.UserInfoBean;
import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApis {

    /**
     * UserApis.host.getBaseUrl() gives the root that every path in this interface resolves
     * against.
     */
    @NotNull
    UserApiHost host = UserApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class UserApiHost {
        /**
         * Created once during class initialisation and shared by every reader of host.
         */
        static final UserApiHost INSTANCE = new UserApiHost();
        /**
         * The trailing '/' matters: appUser/login is appended after it, and without the slash
         * Retrofit refuses the base URL.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * Private, so INSTANCE is the only instance.
         */
        private UserApiHost() {
        }

        /**
         * Returns the constant unchanged on every call.
         */
        @NotNull
        public final String getBaseUrl() {
            return BASE_URL;
        }
    }

    // 密码登录
    @POST("appUser/login")
    @NotNull
    Flowable<HttpResponse<UserInfoBean>> login(@Body @NotNull Map<String, Object> map);

    // 校验码登录
    @POST("appUser/verCodeLogin")
    @NotNull
    Flowable<HttpResponse<UserInfoBean>> verCodeLogin(@Body @NotNull Map<String, Object> map);

    // 注册
    @POST("appUser/register")
    @NotNull
    Flowable<HttpResponse<UserInfoBean>> register(@Body @NotNull Map<String, Object> map);

    // 发送验证码
    @POST("appUser/sendVerCodeLoginMsgCode")
    @NotNull
    Flowable<HttpResponse<Object>> sendVerifyCode(@Body @NotNull Map<String, String> map);

    // 发送注册邮箱验证码
    @POST("appUser/sendRegisterMail")
    @NotNull
    Flowable<HttpResponse<Object>> sendRegisterMail(@Body @NotNull Map<String, String> map);

    // 发送重置密码邮箱验证码
    @POST("appUser/sendForgotPasswordMail")
    @NotNull
    Flowable<HttpResponse<Object>> sendForgotPasswordMail(@Body @NotNull Map<String, String> map);

    // 更新用户信息
    @POST("appUser/updateUserInfo")
    @NotNull
    Flowable<HttpResponse<Object>> updateUserInfo(@Body @NotNull Map<String, Object> map);

    // 忘记密码
    @POST("appUser/resetPassword")
    @NotNull
    Flowable<HttpResponse<UserInfoBean>> resetPassword(@Body @NotNull Map<String, Object> map);

    // 退出登录
    @POST("appUser/logout")
    @NotNull
    Flowable<HttpResponse<Object>> logout();

    // 获取用户信息
    @GET("user/info")
    @NotNull
    Flowable<HttpResponse<UserBean>> userInfo();

    // 查询和校验用户凭信
    @POST("appUser/refresh")
    @NotNull
    Flowable<HttpResponse<UserInfoBean>> appUser();

    // 获取我的轻额
    @GET("user/assetsLogs")
    @NotNull
    Flowable<HttpResponseList<AssetsLogBean>> assetsLogs(
            @Query("type") int type,
            @Query("changeType") @Nullable Integer changeType,
            @Query("startTime") @Nullable Long startTime,
            @Query("endTime") @Nullable Long endTime,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 获取我的收藏
    @GET("mobileUserCollection/myCollects")
    @NotNull
    Flowable<HttpResponseList<ProductBean>> myCollects(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 商品收藏
    @POST("mobileUserCollection/collect")
    @NotNull
    Flowable<HttpResponse<Object>> collect(@Body @NotNull Map<String, Object> map);

    // 取消商品收藏
    @POST("mobileUserCollection/cancelCollection")
    @NotNull
    Flowable<HttpResponse<Object>> cancelCollection(@Body @NotNull Map<String, Object> map);

    // 我的消息列表
    @GET("mobileUserMsg/list")
    @NotNull
    Flowable<HttpResponseList<Message>> userMsgList(@QueryMap @NotNull Map<String, Object> map);

    // 查询用户未读消息状态
    @GET("mobileUserMsg/unreadStatus")
    @NotNull
    Flowable<HttpResponse<Integer>> userMsgUnreadStatus();

    // 单条消息已读
    @POST("mobileUserMsg/signRead")
    @NotNull
    Flowable<HttpResponse<Object>> userMsgSignRead(@Body @NotNull Map<String, Object> map);

    // 全部消息已读
    @POST("mobileUserMsg/signReadAll")
    @NotNull
    Flowable<HttpResponse<Object>> userMsgSignReadAll();

    // 我的专属销售员
    @GET("user/mySalerInfo")
    @NotNull
    Flowable<HttpResponse<SalerInfo>> mySalerInfo();

    // 我的客户列表
    @GET("saler/companyList")
    @NotNull
    Flowable<HttpResponseList<CompanyInfoBean>> salerCompanyList(@QueryMap @NotNull Map<String, Object> map);

    // 专员员工列表
    @GET("saler/companyMember")
    @NotNull
    Flowable<HttpResponseList<StaffBean>> salerCompanyMember(@QueryMap @NotNull Map<String, Object> map);

    // 获取轻签卡签
    @GET("signCard/img")
    @NotNull
    Flowable<HttpResponse<String>> signCardImg();

    // 签收记录
    @POST("signCardQrLog/saveLog")
    @NotNull
    Flowable<HttpResponse<Object>> signLog(@Body @NotNull Map<String, Object> map);

    // 信用
    @GET("user/creditInfo")
    @NotNull
    Flowable<HttpResponse<String>> creditInfo(@Query("companyId") @Nullable String companyId);

    // 用户地址列表查集
    @GET("userAddress/list")
    @NotNull
    Flowable<HttpResponse<List<UserAddress>>> userAddressList();

    // 用户默认地址
    @GET("userAddress/queryDefault")
    @NotNull
    Flowable<HttpResponse<UserAddress>> defaultUserAddress();

    // 新增地址
    @POST("userAddress/add")
    @NotNull
    Flowable<HttpResponse<Object>> addUserAddress(@Body @NotNull Map<String, Object> map);

    // 修改地址
    @POST("userAddress/update")
    @NotNull
    Flowable<HttpResponse<Object>> updateUserAddress(@Body @NotNull Map<String, Object> map);

    // 删除地址
    @POST("userAddress/delete")
    @NotNull
    Flowable<HttpResponse<Object>> deleteUserAddress(@Body @NotNull long[] longArray);
}
