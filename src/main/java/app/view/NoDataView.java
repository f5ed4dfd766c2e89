/*
 * Single callback telling the view there is nothing to show.
 */
package app.view;

import app.mvp.MvpView;

public interface NoDataView extends MvpView {

    void showNoData();
}
