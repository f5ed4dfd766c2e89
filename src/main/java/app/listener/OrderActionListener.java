/*
 * Declares the same three view callbacks, with the selected item identified by an order id.
 */
package app.listener;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface OrderActionListener extends MvpView {

    void onItemSelected(@NotNull String orderId);

    void onRefresh();

    void onClear();

}
