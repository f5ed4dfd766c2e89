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

import io.reactivex.f_2;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the account, assets, messages, saler and address endpoints. Nullable query
 * arguments such as changeType, startTime and endTime are left out of the URL when null, instead
 * of being sent as empty values.
 */
public interface UserApis {

    /**
     * Interface constant, so public static final; it supplies the base URL for this service.
     */
    @NotNull
    UserApiHost host = UserApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class UserApiHost {
        /**
         * Single instance, created eagerly.
         */
        static final UserApiHost INSTANCE = new UserApiHost();
        /**
         * The trailing slash keeps the relative appUser and user paths under mobileapi.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * Private constructor, so INSTANCE is the only host.
         */
        private UserApiHost() {
        }

        /**
         * Returns the base URL that this service's Retrofit client uses.
         */
        @NotNull
        public final String getBaseUrl() {
            // Same literal as the other hosts in the package.
            return BASE_URL;
        }
    }

    // 密码登录
    @POST("appUser/login")
    @NotNull
    f_2<HttpResponse<UserInfoBean>> login(@Body @NotNull Map<String, Object> map);

    // 校验码登录
    @POST("appUser/verCodeLogin")
    @NotNull
    f_2<HttpResponse<UserInfoBean>> verCodeLogin(@Body @NotNull Map<String, Object> map);

    // 注册
    @POST("appUser/register")
    @NotNull
    f_2<HttpResponse<UserInfoBean>> register(@Body @NotNull Map<String, Object> map);

    // 发送验证码
    @POST("appUser/sendVerCodeLoginMsgCode")
    @NotNull
    f_2<HttpResponse<Object>> sendVerifyCode(@Body @NotNull Map<String, String> map);

    // 发送注册邮箱验证码
    @POST("appUser/sendRegisterMail")
    @NotNull
    f_2<HttpResponse<Object>> sendRegisterMail(@Body @NotNull Map<String, String> map);

    // 发送重置密码邮箱验证码
    @POST("appUser/sendForgotPasswordMail")
    @NotNull
    f_2<HttpResponse<Object>> sendForgotPasswordMail(@Body @NotNull Map<String, String> map);

    // 更新用户信息
    @POST("appUser/updateUserInfo")
    @NotNull
    f_2<HttpResponse<Object>> updateUserInfo(@Body @NotNull Map<String, Object> map);

    // 忘记密码
    @POST("appUser/resetPassword")
    @NotNull
    f_2<HttpResponse<UserInfoBean>> resetPassword(@Body @NotNull Map<String, Object> map);

    // 退出登录
    @POST("appUser/logout")
    @NotNull
    f_2<HttpResponse<Object>> logout();

    // 获取用户信息
    @GET("user/info")
    @NotNull
    f_2<HttpResponse<UserBean>> userInfo();

    // 查询和校验用户凭信
    @POST("appUser/refresh")
    @NotNull
    f_2<HttpResponse<UserInfoBean>> appUser();

    // 获取我的轻额
    @GET("user/assetsLogs")
    @NotNull
    f_2<HttpResponseList<AssetsLogBean>> assetsLogs(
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
    f_2<HttpResponseList<ProductBean>> myCollects(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 商品收藏
    @POST("mobileUserCollection/collect")
    @NotNull
    f_2<HttpResponse<Object>> collect(@Body @NotNull Map<String, Object> map);

    // 取消商品收藏
    @POST("mobileUserCollection/cancelCollection")
    @NotNull
    f_2<HttpResponse<Object>> cancelCollection(@Body @NotNull Map<String, Object> map);

    // 我的消息列表
    @GET("mobileUserMsg/list")
    @NotNull
    f_2<HttpResponseList<Message>> userMsgList(@QueryMap @NotNull Map<String, Object> map);

    // 查询用户未读消息状态
    @GET("mobileUserMsg/unreadStatus")
    @NotNull
    f_2<HttpResponse<Integer>> userMsgUnreadStatus();

    // 单条消息已读
    @POST("mobileUserMsg/signRead")
    @NotNull
    f_2<HttpResponse<Object>> userMsgSignRead(@Body @NotNull Map<String, Object> map);

    // 全部消息已读
    @POST("mobileUserMsg/signReadAll")
    @NotNull
    f_2<HttpResponse<Object>> userMsgSignReadAll();

    // 我的专属销售员
    @GET("user/mySalerInfo")
    @NotNull
    f_2<HttpResponse<SalerInfo>> mySalerInfo();

    // 我的客户列表
    @GET("saler/companyList")
    @NotNull
    f_2<HttpResponseList<CompanyInfoBean>> salerCompanyList(@QueryMap @NotNull Map<String, Object> map);

    // 专员员工列表
    @GET("saler/companyMember")
    @NotNull
    f_2<HttpResponseList<StaffBean>> salerCompanyMember(@QueryMap @NotNull Map<String, Object> map);

    // 获取轻签卡签
    @GET("signCard/img")
    @NotNull
    f_2<HttpResponse<String>> signCardImg();

    // 签收记录
    @POST("signCardQrLog/saveLog")
    @NotNull
    f_2<HttpResponse<Object>> signLog(@Body @NotNull Map<String, Object> map);

    // 信用
    @GET("user/creditInfo")
    @NotNull
    f_2<HttpResponse<String>> creditInfo(@Query("companyId") @Nullable String companyId);

    // 用户地址列表查集
    @GET("userAddress/list")
    @NotNull
    f_2<HttpResponse<List<UserAddress>>> userAddressList();

    // 用户默认地址
    @GET("userAddress/queryDefault")
    @NotNull
    f_2<HttpResponse<UserAddress>> defaultUserAddress();

    // 新增地址
    @POST("userAddress/add")
    @NotNull
    f_2<HttpResponse<Object>> addUserAddress(@Body @NotNull Map<String, Object> map);

    // 修改地址
    @POST("userAddress/update")
    @NotNull
    f_2<HttpResponse<Object>> updateUserAddress(@Body @NotNull Map<String, Object> map);

    // 删除地址
    @POST("userAddress/delete")
    @NotNull
    f_2<HttpResponse<Object>> deleteUserAddress(@Body @NotNull long[] longArray);
}
