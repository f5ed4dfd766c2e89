package ui.view;

import app.mvp.MvpView;

/**
 * View that extends MvpView and adds no methods of its own.
 */
public interface SimpleView extends MvpView {
}
