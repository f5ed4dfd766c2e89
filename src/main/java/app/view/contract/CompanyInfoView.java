package app.view.contract;

import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onImageUploaded receives the returned url, which may be null, and the local path that was sent.
 */
public interface CompanyInfoView extends MvpView {

    void onCompanyInfoLoaded(@Nullable Data<CompanyInfoBean> info);
    void onImageUploaded(@Nullable String url, @NotNull String filepath);
}
