/*
 * Apply-screen callbacks: upload results paired with their local path, loading-dialog dismissal
 * and permission outcomes.
 */
package ui.view;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApplyView extends MvpView {

    void showUploadResult(@Nullable String path, @NotNull String filePath);

    void hideLoadingDialog();

    void setPermissionGranted(boolean isShow);

    void showPermissionError(int requestCode);
}
