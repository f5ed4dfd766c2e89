/*
 * Receives one Data of AssetsLogBean entries, which may be null, so implementations must handle a
 * missing result.
 */
package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.AssetsLogBean;
import com.belriza.intl.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

public interface AssetsLogView extends MvpView {

    void showAssetsLogs(@Nullable Data<AssetsLogBean> assetslog);
}
