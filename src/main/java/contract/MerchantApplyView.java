package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.ApplyInCheck;
import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.bean.MarkBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View of MerchantApplyPresenter, shared by the company membership forms (ordinary, senior) and
 * the salesperson's verification of an application.
 */
public interface MerchantApplyView extends MvpView {
    /**
     * The application and its status; check may be null.
     */
    void showApplyInCheck(@Nullable ApplyInCheck check);

    /**
     * The company info that prefills the form.
     */
    void removeFromCart(@Nullable CompanyInfoBean info);

    /**
     * The options of one tag (clothing category, style, age group); tag tells which.
     */
    void showMarks(@Nullable List<MarkBean> marks, @NotNull String tag);

    /**
     * url is what the server returned; filePath is the local picture that was sent.
     */
    void showUploadResult(@Nullable String url, @NotNull String filePath);

    /**
     * A permission was refused; the flag tells whether a rationale should be shown.
     */
    void setPermissionGranted(boolean rationaleShown);

    /**
     * Every permission was granted; requestCode is the one given to requestPermissions.
     */
    void showPermissionError(int requestCode);

    /**
     * The membership form was sent.
     */
    void onApplySubmitted();

    /**
     * The salesperson's verification was sent.
     */
    void onSalerAuditApplied();
}
