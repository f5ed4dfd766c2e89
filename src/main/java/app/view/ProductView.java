/*
 * Callbacks for product screens: a plain list, a paged Data result, search history and hot
 * products, each of which may be null.
 */
package app.view;

import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.bean.SearchHistory;
import com.belriza.intl.model.http.response.Data;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface ProductView extends MvpView {

    void showProductList(@Nullable List<ProductBean> productBeans);

    void showProductPage(@Nullable Data<ProductBean> productData);

    void showSearchHistory(@Nullable List<? extends SearchHistory> query);

    void showHotProducts(@Nullable List<ProductBean> productBeans);
}
