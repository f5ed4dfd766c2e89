package contract;

import app.mvp.MvpView;

import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.FabricStyle;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.model.http.response.Data;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * View of the fabric catalogue (app.product.ProductPresenter): its banners, the fabric styles it
 * can be filtered by, and one page of products.
 */
public interface ProductListView extends MvpView {
    /**
     * Banners shown above the catalogue.
     */
    void onBannersLoaded(@Nullable List<Banner> banners);

    /**
     * The styles offered as filters.
     */
    void onFabricStylesLoaded(@Nullable List<FabricStyle> styles);

    /**
     * One page of products, for the paging list.
     */
    void onProductDataLoaded(@Nullable Data<ProductBean> products);
}
