/*
 * View callbacks that deliver a possibly null transfer response, plus a separate completion
 * callback with no arguments.
 */
package app.view.contract;

import com.belriza.intl.model.bean.TransferBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface TransferView extends MvpView {
    void onTransferLoaded(@Nullable Data<TransferBean> data);
    void onTransferDone();
}
