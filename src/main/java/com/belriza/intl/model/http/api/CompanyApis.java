/*
 * Declares the Retrofit endpoints for company applications and their review, current company info,
 * shops, adding, editing and removing members, and VIP recharge configuration, orders and records,
 * along with a host singleton that supplies the base URL. Reads take an id path segment, a query
 * map or pageNo/pageSize parameters. Writes post a Map as the request body, and the Retrofit
 * converter serialises it. Both calls that take pageNo/pageSize return HttpResponseList, while the
 * others wrap their result in HttpResponse.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.bean.Stores;
import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipOrderBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method returns a cold Flowable. Nothing is sent until subscription, and each new
 * subscriber triggers its own request, so re-subscribing to a POST here sends it again.
 */
public interface CompanyApis {

    /**
     * Same holder pattern as the other API interfaces: CompanyApis.host.getBaseUrl() gives the
     * root for this service.
     */
    @NotNull
    CompanyApiHost host = CompanyApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class CompanyApiHost {
        /**
         * Assigned during class initialisation, so every thread sees the one instance without
         * extra locking.
         */
        static final CompanyApiHost INSTANCE = new CompanyApiHost();
        /**
         * Same string as the other host classes shown, but each is a separate constant, so
         * changing this one leaves the others unchanged.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * There are no fields to set. Being private, it leaves INSTANCE as the only way to obtain
         * a host.
         */
        private CompanyApiHost() {
        }

        /**
         * Returns the constant, so callers get the same String each time.
         */
        @NotNull
        public final String getBaseUrl() {
            return BASE_URL;
        }
    }

    // 查询是否能够申请注册新公司
    @GET("companyApply/applyInCheck")
    @NotNull
    Flowable<HttpResponse<ApplyInCheck>> applyInCheck();

    // 提交申请加入公司信息
    @POST("companyApply/submitApply")
    @NotNull
    Flowable<HttpResponse<Object>> submitApply(@Body @NotNull Map<String, Object> map);

    // 申请详情
    @GET("companyApply/info/{id}")
    @NotNull
    Flowable<HttpResponse<ApplyInfo>> applyInfo(@Path("id") @NotNull String id);

    // 申请记录查询
    @GET("companyApply/queryApplyRecord")
    @NotNull
    Flowable<HttpResponseList<ApplyInfo>> queryApplyRecord(@QueryMap @NotNull Map<String, Object> map);

    // 销售员审批公司申请消息
    @POST("companyApply/salerAuditApply")
    @NotNull
    Flowable<HttpResponse<Object>> salerAuditApply(@Body @NotNull Map<String, Object> map);

    // 根据TOKEN获取当前公司信息
    @GET("company/info")
    @NotNull
    Flowable<HttpResponse<CompanyInfoBean>> companyInfo();

    // 公司门店列表
    @GET("companyShop/list")
    @NotNull
    Flowable<HttpResponseList<Stores>> companyShopList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );

    // 公司成员添加
    @POST("companyMember/addMember")
    @NotNull
    Flowable<HttpResponse<Object>> companyAddMember(@Body @NotNull Map<String, Object> map);

    // 公司成员修改
    @POST("companyMember/editMember")
    @NotNull
    Flowable<HttpResponse<Object>> companyEditMember(@Body @NotNull Map<String, Object> map);

    // 查询公司员工/客户
    @GET("companyMember/queryMembers")
    @NotNull
    Flowable<HttpResponseList<StaffBean>> queryMembers(@QueryMap @NotNull Map<String, Object> map);

    // 销售员审核申请是时，转移客户至公司管理员
    @POST("companyMember/editCompanyAdmin")
    @NotNull
    Flowable<HttpResponse<Object>> editCompanyAdmin(@Body @NotNull Map<String, Object> map);

    // 移除公司员工/客户
    @POST("companyMember/removeMember")
    @NotNull
    Flowable<HttpResponse<Object>> removeMember(@Body @NotNull Map<String, Object> map);

    // 查询VIP充值配置
    @GET("companyMemberRechargeOrder/companyMemberRechargeConfig")
    @NotNull
    Flowable<HttpResponse<List<VipConfigBean>>> getVipConfigList();

    // VIP充值
    @POST("companyMemberRechargeOrder/recharge")
    @NotNull
    Flowable<HttpResponse<VipOrderBean>> vipRecharge(@Body @NotNull Map<String, Object> map);

    // VIP充值记录
    @GET("companyMemberRechargeOrder/list")
    @NotNull
    Flowable<HttpResponseList<VipRecordBean>> getVipRecordList(
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );
}
