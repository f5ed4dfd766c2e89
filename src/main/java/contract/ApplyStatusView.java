package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.ApplyInCheck;

import org.jetbrains.annotations.Nullable;

/**
 * View of ApplyStatusPresenter: shows where the company membership applications stand.
 */
public interface ApplyStatusView extends MvpView {
    /**
     * check may be null; VipApplyStatusActivity then shows both as not applied.
     */
    void showApplyStatus(@Nullable ApplyInCheck check);
}
