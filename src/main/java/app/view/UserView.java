/*
 * Callbacks for an authentication error, possibly null user info and a possibly null token.
 */
package app.view;

import com.belriza.intl.model.bean.UserBean;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface UserView extends MvpView {

    void onAuthError();

    void showUserInfo(@Nullable UserBean userBean);

    void showToken(@Nullable String token);
}
