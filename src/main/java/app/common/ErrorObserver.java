/*
 * Turns a failed stream into feedback on an optional MvpView, so subclasses only need to handle
 * success. onError picks exactly one message source in a fixed priority: a fixed errorMessage
 * given at construction, then the code check on ApiException, then a generic network string for
 * HttpException, then the throwable's own message. After that it may also end the view's loading
 * state. A null view turns every visible step into a no-op, though the token event is still
 * posted.
 */
package app.common;

import android.text.TextUtils;

import app.mvp.MvpView;
import app.config.ClientConfig;
import app.media.AppUtil;
import app.exception.ApiException;
import app.observer.BaseObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.EventEnum;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

public abstract class ErrorObserver<T> extends BaseObserver<T> {
  @Nullable
  private MvpView view;
  @Nullable
  private String errorMessage;
  private boolean hideLoadingOnError;

  public ErrorObserver(@Nullable MvpView view, @Nullable String errorMessage, boolean hideLoadingOnError) {
    this.view = view;
    this.errorMessage = errorMessage;
    this.hideLoadingOnError = hideLoadingOnError;
  }

  @Override
  public void onError(@NotNull Throwable e) {
    MvpView mvpView;
    // A non-empty fixed message wins over every exception type, so even an invalid-token
    // ApiException only shows this text and posts no event.
    if (!TextUtils.isEmpty(this.errorMessage)) {
      mvpView = this.view;
      if (mvpView != null) {
        mvpView.showToast(this.errorMessage);
      }
    } else if (e instanceof ApiException) {
      // an invalid token is broadcast instead of shown
      if (Objects.equals(((ApiException) e).getCode(), ClientConfig.INSTANCE.getClientId())) {
        AppUtil.INSTANCE.postEvent(EventEnum.TOKEN_INVALID);
      } else {
        mvpView = this.view;
        if (mvpView != null) {
          mvpView.showToast(e.getMessage());
        }
      }
    } else if (e instanceof HttpException) {
      mvpView = this.view;
      if (mvpView != null) {
        // HTTP failures show a localized resource string rather than the raw exception message.
        mvpView.showToast(R.string.text_network_error);
      }
    } else {
      mvpView = this.view;
      if (mvpView != null) {
        mvpView.showToast(e.getMessage());
      }
    }

    // Runs after any branch above, so loading ends whichever message was chosen; with the flag
    // false the view keeps its loading state.
    if (this.hideLoadingOnError) {
      MvpView loadingView = this.view;
      if (loadingView != null) {
        loadingView.onLoadComplete();
      }
    }

  }

  /**
   * Completion does nothing here.
   */
  @Override
  public void onComplete() {
  }

  /**
   * Kotlin default-argument constructor: each set bit in defaultMask swaps one argument for its
   * default (bit 1 view to null, bit 2 message to null, bit 4 flag to false). For example, mask 6
   * keeps the view but uses a null message and no loading reset. The marker is ignored.
   */
  public ErrorObserver(MvpView view, String errorMessage, boolean hideLoadingOnError, int defaultMask, DefaultConstructorMarker marker) {
    this((defaultMask & 1) != 0 ? null : view, (defaultMask & 2) != 0 ? null : errorMessage, (defaultMask & 4) != 0 ? false : hideLoadingOnError);
  }
}
