/*
 * Observes HomePresenter's sign log request and drops each emitted value, so only the failure
 * handling inherited from ErrorObserver acts, using the given HomeView.
 */
package app.presenter;

import app.common.ErrorObserver;
import app.view.HomeView;

import org.jetbrains.annotations.Nullable;

public final class HomeSignLogObserver extends ErrorObserver<Object> {
    HomeSignLogObserver(HomeView view) {
        super(view, null, false, 6, null);
    }

    // The sign log response is not used.
    @Override
    public void onNext(@Nullable Object result) {}
}
