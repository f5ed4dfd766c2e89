/*
 * Callbacks a presenter uses to deliver either the wrapped apply info response or a single,
 * possibly null, detail record.
 */
package app.view.contract;

import com.belriza.intl.model.bean.ApplyInfo;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface ApplyView extends MvpView {

    void onApplyInfoLoaded(@Nullable Data<ApplyInfo> applyInfo);

    void onDetailLoaded(@Nullable ApplyInfo applyInfo);
}
