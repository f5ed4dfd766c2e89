/*
 * Handles the mark-all-read request: discards successful results and leaves error handling to
 * ErrorObserver with the given view.
 */
package app.presenter;

import app.common.ErrorObserver;
import app.view.MessageView;

import org.jetbrains.annotations.Nullable;

public final class SignRecordObserver extends ErrorObserver<Object> {
  @Override
  public void onNext(@Nullable Object t) {}

  SignRecordObserver(MessageView view) {
    super(view, null, false, 6, null);
  }
}
