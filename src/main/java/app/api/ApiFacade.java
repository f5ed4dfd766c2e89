/*
 * Gives the app's screens one injected entry point for remote calls. Each public method passes its
 * arguments unchanged to a single method on one of the API interfaces supplied at construction,
 * and returns that method's result as it is. No caching, retrying, threading, validation or
 * response mapping happens here, so request keys, paging rules, error handling and scheduling are
 * left to the caller and to the interface implementations. Apart from uploadTrace, which returns a
 * Retrofit Call, every method returns an RxJava Flowable that this class never subscribes to, so
 * the caller must subscribe to observe any result.
 */
package app.api;

import com.belriza.intl.model.bean.AddressBean;
import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.bean.AssetsLogBean;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.Carts;
import com.belriza.intl.model.bean.Cloth;
import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.ConfigBean;
import com.belriza.intl.model.bean.Fabric;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.HomeBean;
import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.MarkBean;
import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.bean.NewShot;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.OrderCreate;
import com.belriza.intl.model.bean.OrderSettle;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.RequestCartItem;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.SkuBean;
import com.belriza.intl.model.bean.SliderCategory;
import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.bean.Stores;
import com.belriza.intl.model.bean.TransferBean;
import com.belriza.intl.model.bean.UserAddress;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.UserInfoBean;
import com.belriza.intl.model.bean.VersionBean;
import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipOrderBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.api.CommonApis;
import com.belriza.intl.model.http.api.CompanyApis;
import com.belriza.intl.model.http.api.OrderApis;
import com.belriza.intl.model.http.api.ProductApis;
import com.belriza.intl.model.http.api.UserApis;
import com.belriza.intl.model.http.api.WxApis;
import com.belriza.intl.model.http.response.HttpResponse;
import com.belriza.intl.model.http.response.HttpResponseList;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public final class ApiFacade {

   /**
    * Only the constructor writes these references, and the forwarding methods only read them. No
    * method here reassigns them, so one facade instance keeps the same implementations for its
    * lifetime, and callers sharing the instance share those implementations.
    */
   private CommonApis commonApis;
   private UserApis userApis;
   private ProductApis productApis;
   private OrderApis orderApis;
   private WxApis wxApis;
   private CompanyApis companyApis;

   @Inject
   public ApiFacade(@NotNull CommonApis mCommonApis, @NotNull UserApis mUserApis,
                @NotNull ProductApis mProductApis, @NotNull OrderApis mOrderApis,
                @NotNull WxApis mWxApis, @NotNull CompanyApis mCompanyApis) {
      commonApis = mCommonApis;
      userApis = mUserApis;
      productApis = mProductApis;
      orderApis = mOrderApis;
      wxApis = mWxApis;
      companyApis = mCompanyApis;
   }
   
   /**
    * Comment lists arrive wrapped in HttpResponseList, while several other collections in this
    * class, such as goods filters or hot cities, come as HttpResponse of a List. Callers must
    * unwrap each result according to its declared type.
    */
   @NotNull
   public Flowable<HttpResponseList<CommentBean>> goodsComments(@NotNull Map<String, Object> map) {
      return productApis.goodsCommentList(map);
   }
   /**
    * There are no arguments, so the interface implementation alone decides whose profile comes
    * back.
    */
   @NotNull
   public Flowable<HttpResponse<UserBean>> fetchUserInfo() {
      return userApis.userInfo();
   }
   
   /**
    * The map is forwarded as given, with no key added or checked, so its keys must already match
    * what goodsCommentSave expects; an empty map is forwarded too.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> saveGoodsComment(@NotNull Map<String, Object> map) {
      return productApis.goodsCommentSave(map);
   }
   
   @NotNull
   public Flowable<HttpResponseList<Message>> listUserMessages(@NotNull Map<String, Object> map) {
      return userApis.userMsgList(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<FabricStyle>>> listGoodsFilters() {
      return productApis.goodsFilterList();
   }
   
   /**
    * Acts on all messages at once without an id list. getUnreadMessageStatus is the matching
    * read-side call and returns its state as an Integer payload.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> markAllMessagesRead() {
      return userApis.userMsgSignReadAll();
   }
   
   @NotNull
   public Flowable<HttpResponse<Fabric>> getGoodsInfo(@NotNull String id) {
      return productApis.goodsInfo(id);
   }
   
   @NotNull
   public Flowable<HttpResponse<Integer>> getUnreadMessageStatus() {
      return userApis.userMsgUnreadStatus();
   }
   
   @NotNull
   public Flowable<HttpResponseList<ProductBean>> listGoods(@NotNull Map<String, Object> map) {
      return productApis.goodsList(map);
   }
   
   /**
    * login, registerUser and resetPassword share this UserInfoBean result type, so one handler can
    * process the outcome of any of these four flows.
    */
   @NotNull
   public Flowable<HttpResponse<UserInfoBean>> loginWithVerifyCode(@NotNull Map<String, Object> map) {
      return userApis.verCodeLogin(map);
   }
   
   /**
    * Although the request is sent through commonApis, the result is typed as a plain list of
    * ProductBean, not the HttpResponseList used by listGoods.
    */
   @NotNull
   public Flowable<HttpResponse<List<ProductBean>>> searchHistory(@NotNull Map<String, Object> map) {
      return commonApis.historySearch(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<VipOrderBean>> rechargeVip(@NotNull Map<String, Object> map) {
      return companyApis.vipRecharge(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<HomeRecommend>> getHomeExclusiveRecommend() {
      return commonApis.homeExclusiveRecommend();
   }
   
   @NotNull
   public Flowable<HttpResponse<HomeBean>> getHomeInfo() {
      return commonApis.homeInfo();
   }
   
   @NotNull
   public Flowable<HttpResponse<List<SliderCategory>>> listHomeSliderCategories() {
      return commonApis.homeSliderCategory();
   }
   
   @NotNull
   public Flowable<HttpResponse<List<AddressBean>>> listHotCities() {
      return commonApis.hotCity();
   }
   
   @NotNull
   public Flowable<HttpResponse<UserInfoBean>> login(@NotNull Map<String, Object> map) {
      return userApis.login(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> logout() {
      return userApis.logout();
   }
   
   /**
    * page and size are forwarded exactly as given; for example, listMyCollects(1, 20) calls
    * myCollects(1, 20). Whether pages start at zero or one, and what a zero or negative size does,
    * is decided by the interface, not checked here.
    */
   @NotNull
   public Flowable<HttpResponseList<ProductBean>> listMyCollects(int page, int size) {
      return userApis.myCollects(page, size);
   }
   
   @NotNull
   public Flowable<HttpResponse<SalerInfo>> getMySalerInfo() {
      return userApis.mySalerInfo();
   }
   
   /**
    * Order state changes take only the order id string. The Object payload gives no typed result,
    * so callers should judge success from the response wrapper.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> closeOrder(@NotNull String id) {
      return orderApis.orderClose(id);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> confirmOrder(@NotNull String id) {
      return orderApis.orderConfirm(id);
   }
   
   @NotNull
   public Flowable<HttpResponse<Order>> getOrderInfo(@NotNull String id) {
      return orderApis.orderInfo(id);
   }
   
   @NotNull
   public Flowable<HttpResponseList<Order>> listOrders(@NotNull Map<String, Object> map) {
      return orderApis.orderList(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> transferOrder(@NotNull Map<String, Object> map) {
      return orderApis.orderTransfer(map);
   }
   
   /**
    * Returns the same OrderCreate type as createOrder, so a repayment and a fresh order yield
    * results of the same shape.
    */
   @NotNull
   public Flowable<HttpResponse<OrderCreate>> repayOrder(@NotNull Map<String, Object> map) {
      return orderApis.payRepay(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<NewShot>>> listProductDisclosures() {
      return commonApis.productDisclosure();
   }
   
   @NotNull
   public Flowable<HttpResponseList<TransferBean>> listAllCustomers(@NotNull Map<String, Object> map) {
      return orderApis.queryAllCustomers(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<SkuBean>>> listSkus(@NotNull String goodsId) {
      return productApis.queryAllSku(goodsId);
   }
   
   @NotNull
   public Flowable<HttpResponseList<ApplyInfo>> listApplyRecords(@NotNull Map<String, Object> map) {
      return companyApis.queryApplyRecord(map);
   }
   
   @NotNull
   public Flowable<HttpResponseList<StaffBean>> listMembers(@NotNull Map<String, Object> map) {
      return companyApis.queryMembers(map);
   }
   
   /**
    * The two ids are forwarded in this order, goods first and SKU second. Swapping them at the
    * call site would query the wrong pair. Stock is typed as Double, so fractional quantities can
    * be represented.
    */
   @NotNull
   public Flowable<HttpResponse<Double>> getSkuStock(@NotNull String goodsId,
		   @NotNull String goodsSkuId) {
      return productApis.querySkuStock(goodsId, goodsSkuId);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> addUserAddress(@NotNull Map<String, Object> map) {
      return userApis.addUserAddress(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<UserInfoBean>> registerUser(@NotNull Map<String, Object> map) {
      return userApis.register(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> submitAfterSales(@NotNull Map<String, Object> map) {
      return orderApis.afterSales(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> removeMember(@NotNull Map<String, Object> map) {
      return companyApis.removeMember(map);
   }
   
   /**
    * The version string is forwarded untouched; this class neither reads nor formats the running
    * app's version.
    */
   @NotNull
   public Flowable<HttpResponse<ConfigBean>> getAndroidConfig(@NotNull String version) {
      return commonApis.androidConfig(version);
   }
   
   @NotNull
   public Flowable<HttpResponse<UserInfoBean>> resetPassword(@NotNull Map<String, Object> map) {
      return userApis.resetPassword(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<ApplyInCheck>> checkApplyIn() {
      return companyApis.applyInCheck();
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> auditSalerApply(@NotNull Map<String, Object> map) {
      return companyApis.salerAuditApply(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<ApplyInfo>> getApplyInfo(@NotNull String id) {
      return companyApis.applyInfo(id);
   }
   
   /**
    * Company listings for a saler are sent through userApis, while getCompanyInfo and the
    * member-management calls go through companyApis. Changing one interface does not affect the
    * other path.
    */
   @NotNull
   public Flowable<HttpResponseList<com.belriza.intl.model.bean.CompanyInfoBean>> listSalerCompanies(@NotNull Map<String, Object> map) {
      return userApis.salerCompanyList(map);
   }
   
   /**
    * type, page and size are primitives and are always sent, whereas flag, startTime and endTime
    * may be null and are forwarded as null. For example, listAssetsLogs(1, null, null, null, 1,
    * 20) passes three nulls straight to assetsLogs, and that interface decides how a missing
    * filter is encoded.
    */
   @NotNull
   public Flowable<HttpResponseList<AssetsLogBean>> listAssetsLogs(int type, @Nullable Integer flag, @Nullable Long startTime,
		   @Nullable Long endTime, int page, int size) {
      return userApis.assetsLogs(type, flag, startTime, endTime, page, size);
   }
   
   @NotNull
   public Flowable<HttpResponseList<StaffBean>> listSalerCompanyMembers(@NotNull Map<String, Object> map) {
      return userApis.salerCompanyMember(map);
   }
   
   @NotNull
   public Flowable<HttpResponseList<Banner>> listBanners(int position, int page, int size) {
      return commonApis.bannerList(position, page, size);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<MarkBean>>> getMarkList(@NotNull String mark) {
      return commonApis.selectByMark(mark);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> cancelCollection(@NotNull Map<String, Object> map) {
      return userApis.cancelCollection(map);
   }
   
   /**
    * The mail and verification-code senders take Map<String, String> instead of the Map<String,
    * Object> used elsewhere. The caller must therefore convert numbers or other values to strings
    * before calling.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> sendForgotPasswordMail(@NotNull Map<String, String> map) {
      return userApis.sendForgotPasswordMail(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<VersionBean>> checkVersion(@NotNull Map<String, Object> map) {
      return commonApis.checkVersion(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> sendRegisterMail(@NotNull Map<String, String> map) {
      return userApis.sendRegisterMail(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Cloth>> getClothInfo(@NotNull String id) {
      return productApis.clothInfo(id);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> sendVerifyCode(@NotNull Map<String, String> map) {
      return userApis.sendVerifyCode(map);
   }
   
   /**
    * Like listGoods, this returns a page of ProductBean, but it takes its filter map to clothList
    * on productApis, so the two listings can use different keys.
    */
   @NotNull
   public Flowable<HttpResponseList<ProductBean>> listCloths( @NotNull Map<String, Object> map) {
      return productApis.clothList(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> addToCart( @NotNull Map<String, Object> map) {
      return productApis.shopCarAddCart(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> preOrderCloth( @NotNull Map<String, Object> map) {
      return productApis.clothPreOrder(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> checkAllCart( @NotNull Map<String, Object> map) {
      return productApis.shopCarAllCheck(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> addCollection( @NotNull Map<String, Object> map) {
      return userApis.collect(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<Carts>>> listCarts() {
      return productApis.shopCarCarts();
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> addCompanyMember( @NotNull Map<String, Object> map) {
      return companyApis.companyAddMember(map);
   }
   
   /**
    * Cart removal takes a list of RequestCartItem instead of a key map. An empty list is forwarded
    * as well, because nothing here rejects it.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> removeFromCart(@NotNull List<RequestCartItem>  list) {
      return productApis.shopCarDelCart(list);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> editCompanyMember( @NotNull Map<String, Object> map) {
      return companyApis.companyEditMember(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> operateCart( @NotNull Map<String, Object> map) {
      return productApis.shopCarOperateCart(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<com.belriza.intl.model.bean.CompanyInfoBean>> getCompanyInfo() {
      return companyApis.companyInfo();
   }
   
   /**
    * The repay variant yields the same OrderSettle type as settleCart, so settlement screens can
    * handle both results alike.
    */
   @NotNull
   public Flowable<HttpResponse<OrderSettle>> settleCartRepay( @NotNull Map<String, Object> map) {
      return productApis.shopCarRepaySettle(map);
   }
   
   @NotNull
   public Flowable<HttpResponseList<Stores>> listCompanyShops( int page, int size) {
      return companyApis.companyShopList(page, size);
   }
   
   @NotNull
   public Flowable<HttpResponse<OrderSettle>> settleCart( @NotNull Map<String, Object> map) {
      return productApis.shopCarSettle(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<OrderCreate>> createOrder( @NotNull Map<String, Object> map) {
      return orderApis.createOrder(map);
   }
   
   /**
    * The image arrives as a String payload; how it is rendered is left to the caller.
    */
   @NotNull
   public Flowable<HttpResponse<String>> getSignCardImage() {
      return userApis.signCardImg();
   }
   
   /**
    * key may be null and is forwarded as null, so the interface decides what a missing key means.
    */
   @NotNull
   public Flowable<HttpResponse<String>> getCreditInfo(@Nullable String key) {
      return userApis.creditInfo(key);
   }
   
   /**
    * The payload is untyped Object, so callers must inspect or cast the content themselves to use
    * the log entries.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> listSignLogs( @NotNull Map<String, Object> map) {
      return userApis.signLog(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<UserAddress>> getDefaultUserAddress() {
      return userApis.defaultUserAddress();
   }
   
   @NotNull
   public Flowable<HttpResponse<String>> get3dIframeToken() {
      return commonApis.style3dIframeToken();
   }
   
   /**
    * The id array is handed over as a single argument, so several addresses can be removed in one
    * request. An empty array is forwarded unchanged.
    */
   @NotNull
   public Flowable<HttpResponse<Object>> deleteUserAddresses(@NotNull long[] ids) {
      return userApis.deleteUserAddress(ids);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> submitApply( @NotNull Map<String, Object> map) {
      return companyApis.submitApply(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> editCompanyAdmin( @NotNull Map<String, Object> map) {
      return companyApis.editCompanyAdmin(map);
   }
   
   /**
    * The caller builds the MultipartBody.Part, including its form field name and media type. The
    * upload result comes back as a String payload.
    */
   @NotNull
   public Flowable<HttpResponse<String>> uploadImage(@NotNull MultipartBody.Part file) {
      return commonApis.upImg(file);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> submitFeedback( @NotNull Map<String, Object> map) {
      return commonApis.feedback(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> updateUserAddress( @NotNull Map<String, Object> map) {
      return userApis.updateUserAddress(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<AddressBean>>> listAllCountries() {
      return commonApis.getAllCountry();
   }
   
   @NotNull
   public Flowable<HttpResponse<Object>> updateUserInfo( @NotNull Map<String, Object> map) {
      return userApis.updateUserInfo(map);
   }
   
   @NotNull
   public Flowable<HttpResponse<List<VipConfigBean>>> getVipConfigs() {
      return companyApis.getVipConfigList();
   }
   
   /**
    * Unlike the other methods, this returns a Retrofit Call rather than a Flowable. No request
    * starts until the caller invokes execute() or enqueue(), and a Call runs only once, so a retry
    * needs clone().
    */
   @NotNull
   public Call<Object> uploadTrace( @NotNull Map<String, Object> map) {
      return commonApis.uploadTrace(map);
   }
   
   /**
    * page and size pass straight to getVipRecordList with no defaults or bounds applied here; the
    * page arrives as HttpResponseList.
    */
   @NotNull
   public Flowable<HttpResponseList<VipRecordBean>> listVipRecords(int page, int size) {
      return companyApis.getVipRecordList(page, size);
   }
   
   /**
    * Returns every saved address as a list, while getDefaultUserAddress returns a single
    * UserAddress. After an add, update or delete, the caller must call again to see the current
    * data.
    */
   @NotNull
   public Flowable<HttpResponse<List<UserAddress>>> listUserAddresses() {
      return userApis.userAddressList();
   }
}
