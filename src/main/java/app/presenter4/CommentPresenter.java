/*
 * Loads paged goods comments and submits new ones for a CommentView. Both calls wrap an ApiFacade
 * Flowable in delayOnMainThread and showLoading, then deliver the result in onNext to the current
 * view when getView() is non-null. Each Disposable is passed to addSubscription, and the two
 * methods share no state beyond httpHelper.
 */
package app.presenter4;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import pref.PrefHelper;
import app.rx.RxExtensKt;
import app.mvp.view.CommentView;

import com.belriza.intl.model.bean.CommentBean;
import com.belriza.intl.model.http.response.Data;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentPresenter extends BasePresenter<CommentView> {

    /**
     * Provides both request Flowables; assigned once by the injected constructor.
     */
    @NotNull
    private final ApiFacade httpHelper;

    @Inject
    public CommentPresenter(@NotNull PrefHelper prefHelper, @NotNull ApiFacade httpHelper) {
        this.httpHelper = httpHelper;
    }

    public void queryComments(@Nullable String fabricId, int pageNo, int pageSize) {
        // fabricId is sent under the key goodsId along with the paging values; e.g.
        // queryComments("f1", 2, 20) sends pageNo=2, pageSize=20, goodsId=f1.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("goodsId", fabricId);
        // handleResultList is used here instead of handleResult, producing a Data<CommentBean>
        // page that is forwarded unchanged to onCommentsLoaded.
        Flowable<Data<CommentBean>> flowable = showLoading(RxExtensKt.handleResultList(
                RxExtensKt.delayOnMainThread(httpHelper.goodsComments(map))), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<Data<CommentBean>>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Data<CommentBean> data) {
                        CommentView v = getView();
                        if (v != null) {
                            v.onCommentsLoaded(data);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The caller builds the whole comment body; the map goes to saveGoodsComment without checks,
     * and only completion is reported through onCommentSent.
     */
    public void submitComment(@NotNull Map<String, Object> map) {
        Flowable<Object> flowable = showLoading(RxExtensKt.handleResult(
                RxExtensKt.delayOnMainThread(httpHelper.saveGoodsComment(map))), null, true, true);
        Disposable subscription = flowable
                .subscribeWith(new ErrorObserver<Object>(getView(), null, false) {
                    @Override
                    public void onNext(@Nullable Object data) {
                        CommentView v = getView();
                        if (v != null) {
                            v.onCommentSent();
                        }
                    }
                });
        addSubscription(subscription);
    }
}
