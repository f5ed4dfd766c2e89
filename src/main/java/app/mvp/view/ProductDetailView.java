/*
 * Callbacks a product-detail presenter drives: an access-token message, fabric data, seller
 * contact, collection state and SKU list. Each of these except the message may be null.
 */
package app.mvp.view;

import com.belriza.intl.model.bean.Fabric;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.SkuBean;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductDetailView extends MvpView {

    void onAccessTokenLoaded(@NotNull String message);

    void showFabric(@Nullable Fabric fabric);

    void showSalerPhone(@Nullable SalerInfo salerInfo);

    /**
     * Whether the fabric is in the user's collection.
     *
     * @param enabled
     */
    void setCollected(boolean enabled);

    void setSkuList(@Nullable List<SkuBean> skuList);
}
