/*
 * Receives banners and stores as two separate lists. Either list may arrive null, so each show
 * method must handle that.
 */
package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.Stores;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface StoresView extends MvpView {

    void showBanners(@Nullable List<Banner> banners);

    void showStores(@Nullable List<Stores> stores);
}
