package ui.view;

import app.mvp.MvpView;

/**
 * The only callback this view receives is hideLoading.
 */
public interface SettingView extends MvpView {
    void hideLoading();
}
