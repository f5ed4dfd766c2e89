/*
 * Callbacks to show and hide progress, show a non-null message, report success and open a login
 * dialog.
 */
package app.view;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface ProgressView extends MvpView {

    void showProgress();

    void showMessage(@NotNull String message);

    void hideProgress();

    void showSuccess();

    void showLoginDialog();
}
