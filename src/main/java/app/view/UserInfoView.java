package app.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.UserBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View of the profile editor (UserInfoPresenter).
 */
public interface UserInfoView extends MvpView {
    /**
     * user may be null, and the view must cope with a missing profile.
     */
    void onUserLoaded(@Nullable UserBean user);

    /**
     * path is the local picture that was sent; avatarUrl is where the server stored it.
     */
    void onAvatarUploaded(@Nullable String path, @NotNull String avatarUrl);
}
