/*
 * View callbacks for a cloth screen: pre-order success, collection toggles and nullable detail
 * results.
 */
package app.mvp.view;

import com.belriza.intl.model.bean.Cloth;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface ClothView extends MvpView {
    void onPreOrderSuccess();
    void onCollectChanged(boolean collected);
    void onClothDetail(@Nullable Cloth cloth);
}
