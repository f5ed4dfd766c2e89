/*
 * Declares the Retrofit endpoints for creating and repaying orders, listing and viewing them,
 * listing customers for transfer, transferring, confirming receipt, closing unpaid orders and
 * after-sales requests, along with a host singleton for the base URL. Ids go into the path, list
 * filters go into a query map, and commands are posted as a Map body. Each method returns a cold
 * Flowable that sends its request on subscription.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.OrderCreate;
import com.belriza.intl.model.bean.TransferBean;
import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Path templates such as order/info/{id} are filled with the URL-encoded argument. Id 42 gives
 * order/info/42, and a '/' inside an id is sent as %2F, so it never adds a path level.
 */
public interface OrderApis {
    /**
     * Read OrderApis.host.getBaseUrl() for the root these paths resolve against.
     */
    @NotNull
    OrderApiHost host = OrderApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class OrderApiHost {
        static final OrderApiHost INSTANCE = new OrderApiHost();
        /**
         * The trailing slash keeps order/list and the other paths beneath the base's last segment.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * Private, so INSTANCE stays the only instance.
         */
        private OrderApiHost() {
        }

        @NotNull
        public final String getBaseUrl() {
            return BASE_URL;
        }
    }

    // 付款前生成订单
    @POST("pay/createOrder")
    @NotNull
    Flowable<HttpResponse<OrderCreate>> createOrder(@Body @NotNull Map<String, Object> map);

    // 付款前继续支付未支付的订单
    @POST("pay/repay")
    @NotNull
    Flowable<HttpResponse<OrderCreate>> payRepay(@Body @NotNull Map<String, Object> map);

    // 订单列表
    @GET("order/list")
    @NotNull
    Flowable<HttpResponseList<Order>> orderList(@QueryMap @NotNull Map<String, Object> map);

    // 订单详情
    @GET("order/info/{id}")
    @NotNull
    Flowable<HttpResponse<Order>> orderInfo(@Path("id") @NotNull String id);

    // 查询转移订单列表
    @GET("order/queryAllCustomers")
    @NotNull
    Flowable<HttpResponseList<TransferBean>> queryAllCustomers(@QueryMap @NotNull Map<String, Object> map);

    // 订单转移
    @POST("order/transferOrder")
    @NotNull
    Flowable<HttpResponse<Object>> orderTransfer(@Body @NotNull Map<String, Object> map);

    // 订单确认收货
    @POST("order/confirmReceipt/{id}")
    @NotNull
    Flowable<HttpResponse<Object>> orderConfirm(@Path("id") @NotNull String id);

    // 取消未付款订单
    @POST("order/close/{id}")
    @NotNull
    Flowable<HttpResponse<Object>> orderClose(@Path("id") @NotNull String id);

    // 申请售后
    @POST("order/afterSales")
    @NotNull
    Flowable<HttpResponse<Object>> afterSales(@Body @NotNull Map<String, Object> map);
}
