package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.Order;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View of AfterSalesDetailPresenter: the order whose items can be returned, the refund request,
 * its proof images and the camera/storage permission asked for before picking them.
 */
public interface ActivityView extends MvpView {
    /**
     * The order may be null.
     */
    void onOrderInfoLoaded(@Nullable Order order);

    /**
     * The refund request was accepted.
     */
    void onAfterSalesSubmitted();

    /**
     * url is what the server returned for the image; path is the local file that was sent.
     */
    void onImageUploaded(@Nullable String url, @NotNull String path);

    /**
     * action is the value given to requestPermissions.
     */
    void onPermissionGranted(int action);

    /**
     * showRationale tells whether an explanation should be shown before asking again.
     */
    void onPermissionDenied(boolean showRationale);
}
