package app.contract;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View of FeedbackPresenter: the feedback was sent, a picture was uploaded, and the outcome of the
 * camera/storage permission request made before picking pictures.
 */
public interface FeedbackView extends MvpView {
    void onFeedbackSuccess();

    /**
     * url is what the server returned; path is the local picture that was sent.
     */
    void onImageUploaded(@Nullable String url, @NotNull String path);

    /**
     * requestCode tells the view which of its permission requests was granted.
     */
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(boolean showRationale);
}
