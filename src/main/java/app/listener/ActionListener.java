/*
 * Declares view callbacks for selecting an item by id, refreshing and clearing.
 */
package app.listener;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface ActionListener extends MvpView {

    void onItemSelected(@NotNull String id);

    void onRefresh();

    void onClear();
}
