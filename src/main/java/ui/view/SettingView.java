package ui.view;

import app.mvp.MvpView;

/**
 * The only callback this view receives is onLogoutSuccess.
 */
public interface SettingView extends MvpView {
    void onLogoutSuccess();
}
