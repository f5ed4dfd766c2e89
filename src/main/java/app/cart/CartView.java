/*
 * Contract a cart screen implements so a presenter can hand it cart lists and show or hide its
 * progress indicator.
 */
package app.cart;

import com.belriza.intl.model.bean.Carts;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface CartView extends MvpView {

    void showCarts(@Nullable List<Carts> result);

    void showProgress();//显示进度条

    void hideProgress();
}
