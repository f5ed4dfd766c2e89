package app.presenter;

import app.api.ApiFacade;
import app.common.ErrorObserver;
import app.mvp.BasePresenter;
import app.rx.RxExtensKt;
import app.view.MessageView;

import com.belriza.intl.model.bean.Message;
import com.belriza.intl.model.http.response.Data;

import data.DbHelper;

import prefs.PrefHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x9.h_2;

/**
 * Loads the user's paged message list and marks all messages as read.
 */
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
    h_2.f(prefHelper, "prefHelper");
    h_2.f(dbHelper, "dbHelper");
    h_2.f(httpHelper, "httpHelper");
    this.httpHelper = httpHelper;
  }

  public static final MessageView viewOrNull(MessagePresenter presenter) {
    return presenter.getView();
  }

  /**
   * pageNum and pageSize are sent unchanged as "pageNo" and "pageSize". This method does no range
   * check.
   */
  public void loadUserMsgList(int pageNum, int pageSize) {
    Map map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNum));
    map.put("pageSize", Integer.valueOf(pageSize));
    io.reactivex.f_2 flowable =
        RxExtensKt.handleResultList(
            RxExtensKt.withRetry(httpHelper.listUserMessages(map), 0L, 1, null));
    // The view at subscribe time is handed to ErrorObserver. onNext fetches it again, so a page
    // that arrives after detach is dropped.
    MessageView view = (MessageView) getView();
    ra.b_2 subscription =
        flowable.M(
            new ErrorObserver<Data<Message>>(view, null, false, 6, null) {
              @Override
              public void onNext(@Nullable Data<Message> t) {
                MessageView view = (MessageView) viewOrNull(MessagePresenter.this);
                if (view != null) {
                  view.showMessages(t);
                }
              }
            });
    h_2.e(
        subscription,
        "override fun userMsgList\u2026       })\n        )\n    }");
    addSubscription((i8.b_2) subscription);
  }

  /**
   * Calls markAllMessagesRead. The success value is ignored by SignRecordObserver.
   */
  public void loadSignRecord() {
    io.reactivex.f_2 flowable =
        RxExtensKt.handleResult(
            RxExtensKt.withRetry(httpHelper.markAllMessagesRead(), 0L, 1, null));
    MessageView view = (MessageView) getView();
    ra.b_2 subscription = flowable.M(new SignRecordObserver(view));
    h_2.e(
        subscription,
        "httpHelper.userMsgSignRe\u2026     }\n                })");
    addSubscription((i8.b_2) subscription);
  }
}
