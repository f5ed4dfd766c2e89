/*
 * Shows a user, who may be null, and messages whose title may be null but whose text is marked
 * non-null.
 */
package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.UserBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserView extends MvpView {

    void showMessage(@Nullable String title, @NotNull String msg);

    void showUser(@Nullable UserBean user);
}
