/*
 * Callbacks for a SKU screen: minimum price with a show flag, seller info, network error and
 * add-to-cart success.
 */
package app.mvp.view;

import com.belriza.intl.model.bean.SalerInfo;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface SkuView extends MvpView {

    void showPrice(double min_price, boolean isShowPrice);

    void showSalerInfo(@Nullable SalerInfo saler);

    void showNetworkError();

    void showAddCartSuccess();
}
