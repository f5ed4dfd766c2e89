/*
 * Callbacks for a VIP screen: a signal that the user was updated, the list of VIP configurations
 * and a Data of VIP records. Both results may be null.
 */
package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.VipConfigBean;
import com.belriza.intl.model.bean.VipRecordBean;
import com.belriza.intl.model.http.response.Data;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface VipView extends MvpView {

    void onUserUpdated();

    void onVipConfigsLoaded(@Nullable List<VipConfigBean> result);

    void onRecordsLoaded(@Nullable Data<VipRecordBean> vipRecord);
}
