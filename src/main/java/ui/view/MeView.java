package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.UserBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Each show method accepts null, so implementations have to handle missing banners, user,
 * SalerInfo or credit.
 */
public interface MeView extends MvpView {

    void showUnreadMessage(boolean hasUnread);

    void showBanners(@Nullable List<Banner> banners);

    void showUser(@Nullable UserBean user);

    void showSalerInfo(@Nullable SalerInfo salerinfo);

    void showCreditInfo(@Nullable String credit);
}
