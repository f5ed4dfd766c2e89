package app.view.contract;

import com.belriza.intl.model.bean.CompanyInfoBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * onCreditAmountLoaded receives the company id that was asked for and its credit amount.
 */
public interface CompanyInfoView extends MvpView {

    void onCompanyInfoLoaded(@Nullable Data<CompanyInfoBean> info);
    void onCreditAmountLoaded(@Nullable String companyId, @NotNull String money);
}
