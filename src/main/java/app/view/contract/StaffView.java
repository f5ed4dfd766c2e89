/*
 * View callbacks for closing, signalling that a load has started, and receiving a possibly null
 * staff response.
 */
package app.view.contract;

import com.belriza.intl.model.bean.StaffBean;
import com.belriza.intl.model.http.response.Data;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface StaffView extends MvpView {

    void close();
    void onLoadStarted();
    void onStaffLoaded(@Nullable Data<StaffBean> data);
}
