/*
 * Handles cloth screens: it adds or removes a collection entry, loads cloth detail and places a
 * pre-order, each through ApiFacade and back to a ClothView. Every call wraps the API Flowable in
 * delayOnMainThread and then handleResult; only the two collection calls also add showLoading.
 * Results arrive in onNext, which calls getView() again and does nothing when it returns null.
 * Each Disposable goes to addSubscription, and the methods share no state beyond httpHelper.
 */
package app.presenter4;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.mvp.view.ClothView;

import com.belriza.intl.model.bean.Cloth;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClothPresenter extends BasePresenter<ClothView> {

    /**
     * Supplies every request Flowable used here; set once by the injected constructor.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public ClothPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void addCollect(int collectType, @Nullable String id) {
        // Collection requests carry resourceType and resourceId; a null id is stored in the map as
        // null rather than replaced, e.g. addCollect(2, null) sends resourceType=2,
        // resourceId=null.
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", collectType);
        map.put("resourceId", id);
        Disposable subscription = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.addCollection(map))), null, true, true)
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object o) {
                        ClothView v = getView();
                        if (v != null) {
                            // The view learns the new collected state only from a successful
                            // response; nothing is changed before the request completes.
                            v.onCollectChanged(true);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Mirrors addCollect with the same map keys, but calls cancelCollection and reports false
     * through onCollectChanged.
     */
    public void cancelCollect(int collectType, @Nullable String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("resourceType", collectType);
        map.put("resourceId", id);
        Disposable subscription = showLoading(RxExtensKt.handleResult(
                        RxExtensKt.delayOnMainThread(httpHelper.cancelCollection(map))), null, true, true)
                        .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                            @Override
                            public void onNext(@Nullable Object o) {
                                ClothView v = getView();
                                if (v != null) {
                                    v.onCollectChanged(false);
                                }
                            }
                        });
        addSubscription(subscription);
    }

    public void clothDetail(@Nullable String clothId) {
        // A null clothId becomes an empty string, so getClothInfo always receives a non-null
        // argument; no loading wrapper is applied to this request.
        Flowable<Cloth> psBuyerClothDetailFlow = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.getClothInfo(clothId == null ? "" : clothId)));
        Disposable subscription = psBuyerClothDetailFlow
                .subscribeWith(new ErrorObserver<Cloth>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Cloth data) {
                        ClothView v = getView();
                        if (v != null) {
                            // The Cloth result is forwarded unchanged, so a null body reaches
                            // onClothDetail as null.
                            v.onClothDetail(data);
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void clothPreOrder(@Nullable String clothId, int num, int size) {
        // The pre-order body holds clothId, num and size; e.g. clothPreOrder("c1", 3, 2) sends
        // clothId=c1, num=3, size=2, and a null clothId is sent as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("clothId", clothId);
        map.put("num", num);
        map.put("size", size);
        Flowable<Object> psBuyerDoPreOrderFlow = RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.preOrderCloth(map)));
        Disposable subscription = psBuyerDoPreOrderFlow
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    // The response content is ignored; only the fact of success is reported
                    // through onPreOrderSuccess.
                    @Override
                    public void onNext(@Nullable Object data) {
                        ClothView v = getView();
                        if (v != null) {
                            v.onPreOrderSuccess();
                        }
                    }
                });
        addSubscription(subscription);
    }
}
