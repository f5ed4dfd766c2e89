/*
 * Observes CardSignPresenter's sign log request and drops each emitted value, so only the failure
 * handling inherited from ErrorObserver acts, using the given UserView.
 */
package app.presenter;

import app.common.ErrorObserver;
import app.view.UserView;

import org.jetbrains.annotations.Nullable;

public final class SignLogObserver extends ErrorObserver<Object> {
    SignLogObserver(UserView view) {
        super(view, null, false, 6, null);
    }

    // The sign log response is not used.
    @Override
    public void onNext(@Nullable Object result) {}
}
