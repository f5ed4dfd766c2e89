/*
 * Loads pages of user messages and sends a request to mark all messages read, both for an attached
 * MessageView. The page request uses handleResultList and hands the paged Data<Message> to
 * showMessages. The mark-read request uses handleResult and a SignRecordObserver that ignores its
 * result. Both pass their subscription to addSubscription.
 */
package app.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.MessageView;

import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.http.response.Data;

import db.DbHelper;

import pref.PrefHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePresenter
extends BasePresenter<MessageView> {

  @NotNull
  private final ApiFacade httpHelper;

  @Inject
  public MessagePresenter(
      @NotNull PrefHelper prefHelper,
      @NotNull DbHelper dbHelper,
      @NotNull ApiFacade httpHelper) {
    super();
    Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
    Intrinsics.checkNotNullParameter(dbHelper, "dbHelper");
    Intrinsics.checkNotNullParameter(httpHelper, "httpHelper");
    this.httpHelper = httpHelper;
  }

  public static final MessageView viewOrNull(MessagePresenter presenter) {
    return presenter.getView();
  }

  /**
   * pageNum is sent as pageNo and pageSize is sent unchanged; there are no range checks, so zero
   * or negative values reach the server as given.
   */
  public void loadUserMsgList(int pageNum, int pageSize) {
    Map map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNum));
    map.put("pageSize", Integer.valueOf(pageSize));
    io.reactivex.Flowable flowable =
        RxExtensKt.handleResultList(
            RxExtensKt.delayOnMainThread(httpHelper.listUserMessages(map), 0L));
    MessageView view = (MessageView) getView();
    org.reactivestreams.Subscriber subscription =
        flowable.subscribeWith(
            new ErrorObserver<Data<Message>>(view, null, false, 6, null) {
              @Override
              public void onNext(@Nullable Data<Message> t) {
                // Read again here because the view may have been detached while the request was in
                // flight.
                MessageView view = (MessageView) viewOrNull(MessagePresenter.this);
                if (view != null) {
                  view.showMessages(t);
                }
              }
            });
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "override fun userMsgList\u2026       })\n        )\n    }");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }

  /**
   * Calls markAllMessagesRead; a success is discarded, and errors go to ErrorObserver with the
   * view taken at subscription time.
   */
  public void loadSignRecord() {
    io.reactivex.Flowable flowable =
        RxExtensKt.handleResult(
            RxExtensKt.delayOnMainThread(httpHelper.markAllMessagesRead(), 0L));
    MessageView view = (MessageView) getView();
    org.reactivestreams.Subscriber subscription = flowable.subscribeWith(new SignRecordObserver(view));
    Intrinsics.checkNotNullExpressionValue(
        subscription,
        "httpHelper.userMsgSignRe\u2026     }\n                })");
    addSubscription((io.reactivex.disposables.Disposable) subscription);
  }
}
