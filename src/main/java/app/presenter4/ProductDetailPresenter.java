/*
 * Drives a product detail screen: it adds or removes a collection entry and loads fabric detail,
 * seller info, the SKU list and a 3D iframe token, each through ApiFacade and delivered to a
 * ProductDetailView. Every request Flowable passes through delayOnMainThread and then
 * handleResult, and all but fabricDetail are also wrapped in showLoading. Each onNext calls
 * getView() again and does nothing when it returns null, and every Disposable is handed to
 * addSubscription. The methods share no state beyond httpHelper, so they can be called in any
 * order.
 */
package app.presenter4;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.mvp.view.ProductDetailView;

import com.belriza.intl.model.bean.Fabric;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.SkuBean;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

    /**
     * Source of all six request Flowables; set once in the injected constructor.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public ProductDetailPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void addCollect(int collectType, @Nullable String id) {
        // The body carries resourceType and resourceId; e.g. addCollect(1, "p9") sends
        // resourceType=1, resourceId=p9 and, on success, calls setCollected(true).
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", collectType);
        map.put("resourceId", id);
        Disposable subscription = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.addCollection(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object data) {
                        ProductDetailView v = getView();
                        if (v != null) {
                            v.setCollected(true);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Uses the same body as addCollect but sends it through cancelCollection and ends in
     * setCollected(false); a null id is sent as a null map value.
     */
    public void cancelCollect(int collectType, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", collectType);
        map.put("resourceId", id);
        Disposable subscription = showLoading(RxExtensKt.handleResult(
                        RxExtensKt.delayOnMainThread(httpHelper.cancelCollection(map))), null, true, true)
                        .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                            @Override
                            public void onNext(@Nullable Object data) {
                                ProductDetailView v = getView();
                                if (v != null) {
                                    v.setCollected(false);
                                }
                            }
                        });
        addSubscription(subscription);
    }

    /**
     * A null fabricId becomes an empty string before getGoodsInfo is called; this is the only
     * request here without showLoading.
     */
    public void fabricDetail(@Nullable String fabricId) {
        Flowable<Fabric> flowable = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getGoodsInfo(fabricId == null ? "" : fabricId)));
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<Fabric>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Fabric fabric) {
                        ProductDetailView v = getView();
                        if (v != null) {
                            v.showFabric(fabric);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Takes no input; the SalerInfo result, possibly null, is passed to showSalerPhone.
     */
    public void queryMySalesInfo() {
        Flowable<SalerInfo> flowable = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getMySalerInfo())), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<SalerInfo>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable SalerInfo data) {
                        ProductDetailView v = getView();
                        if (v != null) {
                            v.showSalerPhone(data);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * As in fabricDetail, a null fabricId is sent as an empty string; the SKU list is forwarded
     * unchanged, so a null or empty list reaches setSkuList as it is.
     */
    public void queryAllSku(@Nullable String fabricId) {
        Flowable<List<SkuBean>> flowable = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.listSkus(fabricId == null ? "" : fabricId))), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<List<SkuBean>>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable List<SkuBean> skus) {
                        ProductDetailView v = getView();
                        if (v != null) {
                            v.setSkuList(skus);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Requests the iframe token string with no arguments.
     */
    public void queryStyle3dIframe() {
        Flowable<String> flowable = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.get3dIframeToken())), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<String>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable String iframe) {
                        // Unlike the other handlers, a null result is dropped before the view is
                        // looked up, so onAccessTokenLoaded only ever receives a non-null string.
                        if(iframe != null) {
                            ProductDetailView v = getView();
                            if (v != null) {
                                v.onAccessTokenLoaded(iframe);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
}
