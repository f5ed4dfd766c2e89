/*
 * Receives collected products as a Data of ProductBean. The value may be null, and implementations
 * must handle that.
 */
package ui.view;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import org.jetbrains.annotations.Nullable;

public interface CollectView extends MvpView {

    void showCollects(@Nullable Data<ProductBean> collectlist);
}
