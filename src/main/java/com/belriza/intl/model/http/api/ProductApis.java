/*
 * Declares the Retrofit endpoints for clothing and fabric catalogues, SKUs and stock, designers,
 * comments and the shopping cart up to settlement, along with a host singleton that supplies the
 * base URL. Catalogue reads take an id path segment, plain query parameters or a query map. Cart
 * and comment changes post a Map body, except cart removal, which posts a List of RequestCartItem.
 * Two methods share the name goodsDesigner: the no-argument one calls goodsDesigner/info and
 * returns UBean, and the one taking an id calls designer/info/{id} and returns DesignerBean.
 */
package com.belriza.intl.model.http.api;

import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.Cloth;
import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.bean.DesignerBean;
import com.belriza.intl.model.bean.Fabric;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.FabricType;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.RequestCartItem;
import com.belriza.intl.model.bean.SkuBean;
import com.belriza.intl.model.bean.UBean;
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
 * Each call returns a cold Flowable, so a retry operator re-sends the request, including the POSTs
 * to the cart and settlement paths.
 */
public interface ProductApis {

    /**
     * ProductApis.host.getBaseUrl() is the root for every relative path below.
     */
    @NotNull
    ProductApiHost host = ProductApiHost.INSTANCE;

    // Holds the base URL for these endpoints
    final class ProductApiHost {
        /**
         * One eager instance, created during class initialisation.
         */
        static final ProductApiHost INSTANCE = new ProductApiHost();
        /**
         * Must keep its trailing '/', because Retrofit rejects a base URL without one.
         */
        @NotNull
        private static final String BASE_URL = "https://api.textile.example/mobileapi/";

        /**
         * Private, so no other instance is created outside this interface.
         */
        private ProductApiHost() {
        }

        /**
         * Always returns the same constant string.
         */
        @NotNull
        public final String getBaseUrl() {
            return BASE_URL;
        }
    }

    // 服装列表
    @GET("cloth/list")
    @NotNull
    Flowable<HttpResponseList<ProductBean>> clothList(@QueryMap @NotNull Map<String, Object> map);

    // 服装详情
    @GET("cloth/info/{id}")
    @NotNull
    Flowable<HttpResponse<Cloth>> clothInfo(@Path("id") @NotNull String clothId);

    // 服装预约
    @POST("clothPreOrder/save")
    @NotNull
    Flowable<HttpResponse<Object>> clothPreOrder(@Body @NotNull Map<String, Object> map);

    // 面料列表
    @GET("goods/list")
    @NotNull
    Flowable<HttpResponseList<ProductBean>> goodsList(@QueryMap @NotNull Map<String, Object> map);

    // 面料类型列表
    @GET("goods/fabricTypeList")
    @NotNull
    Flowable<HttpResponse<List<FabricType>>> fabricTypeList();

    // 查询面料筛选列表
    @GET("goods/filterList")
    @NotNull
    Flowable<HttpResponse<List<FabricStyle>>> goodsFilterList();

    // 面料详情
    @GET("goods/info/{id}")
    @NotNull
    Flowable<HttpResponse<Fabric>> goodsInfo(@Path("id") @NotNull String goodId);

    /**
     * Sends goodsId as a required query parameter and returns the whole SKU list in one response,
     * with no paging parameters.
     */
    @GET("goods/queryAllSku")
    @NotNull
    Flowable<HttpResponse<List<SkuBean>>> queryAllSku(
            @Query("goodsId") @NotNull String goodsId
    );

    /**
     * Both ids are required query parameters, and the Java parameter skuId goes out under the name
     * goodsSkuId. For example, goodsId 7 and skuId 3 give
     * goods/querySkuStock?goodsId=7&goodsSkuId=3. Stock arrives as a boxed Double, so it can be
     * fractional, and unboxing it throws NullPointerException if the response carries no value.
     */
    @GET("goods/querySkuStock")
    @NotNull
    Flowable<HttpResponse<Double>> querySkuStock(
            @Query("goodsId") @NotNull String goodsId,
            @Query("goodsSkuId") @NotNull String skuId
    );

    // 设计师信息
    @GET("goodsDesigner/info")
    @NotNull
    Flowable<HttpResponse<UBean>> goodsDesigner();

    // 面料评论列表
    @GET("goodsComment/list")
    @NotNull
    Flowable<HttpResponseList<CommentBean>> goodsCommentList(@QueryMap @NotNull Map<String, Object> map);

    // 面料评论提交
    @POST("goodsComment/save")
    @NotNull
    Flowable<HttpResponse<Object>> goodsCommentSave(@Body @NotNull Map<String, Object> map);

    // 面料删除评论
    @POST("goodsComment/delete/{id}")
    @NotNull
    Flowable<HttpResponse<Object>> deleteGoodsComment(@Path("id") @NotNull String id);

    // 购物车列表
    @GET("shopCar/carts")
    @NotNull
    Flowable<HttpResponse<List<Carts>>> shopCarCarts();

    // 购物车数量
    @GET("shopCar/countSimpleCompanyOrderCount")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarCountSimpleCompanyOrderCount();

    // 购物车添加
    @POST("shopCar/addCart")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarAddCart(@Body @NotNull Map<String, Object> map);

    // 购物车操作
    @POST("shopCar/operateCart")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarOperateCart(@Body @NotNull Map<String, Object> map);

    // 购物车移除
    @POST("shopCar/delCart")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarDelCart(@Body @NotNull List<RequestCartItem> list);

    // 购物车全选
    @POST("shopCar/allCheck")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarAllCheck(@Body @NotNull Map<String, Object> map);

    // 购物车结算
    @POST("shopCar/settle")
    @NotNull
    Flowable<HttpResponse<OrderSettle>> shopCarSettle(@Body @NotNull Map<String, Object> map);

    // 重新支付后结算
    @POST("shopCar/repaySettle")
    @NotNull
    Flowable<HttpResponse<OrderSettle>> shopCarRepaySettle(@Body @NotNull Map<String, Object> map);

    // 服装立即购买支付
    @POST("shopCar/directPaymentSettle")
    @NotNull
    Flowable<HttpResponse<Object>> shopCarDirectPaymentSettle(@Body @NotNull Map<String, Object> map);

    // 获取 设计精选
    @GET("designer/portfolio")
    @NotNull
    Flowable<HttpResponseList<UBean.ClothTypeResp.SameStypeGoodDto>> portfolio(
            @Query("designerId") @NotNull String designerId,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize
    );


    // 获取 设计师详情
    @GET("designer/info/{id}")
    @NotNull
    Flowable<HttpResponse<DesignerBean>> goodsDesigner(@Path("id") @NotNull String designerId);
}
