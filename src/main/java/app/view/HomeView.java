/*
 * Callbacks for the home screen: categories, recommendations and home data, with separate empty
 * and error states, plus a location permission denial that says whether to show a rationale.
 */
package app.view;

import com.belriza.intl.model.bean.HomeBean;
import com.belriza.intl.model.bean.HomeRecommend;
import com.belriza.intl.model.bean.SliderCategory;

import java.util.List;

import app.mvp.MvpView;

import org.jetbrains.annotations.Nullable;

public interface HomeView extends MvpView {

    void showCategories(@Nullable List<SliderCategory> sliders);

    void showRecommend(@Nullable HomeRecommend recommend);

    void onLocationPermissionDenied(boolean showRationale);

    void showHome(@Nullable HomeBean homeBean);

    void showHomeEmpty();

    void showHomeError();

}
