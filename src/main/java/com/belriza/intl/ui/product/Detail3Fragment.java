/*
 * Shows a vertical list of tappable cloth images inside the mLayoutImg container. A caller hands
 * over the list and a source type through setClothes. The images are built either right then, if
 * the view exists, or later in initViews. Each image is loaded by Glide into a ClothImageTarget,
 * which sizes its height. A tap opens the product detail for that cloth, tagged with the stored
 * sourceType. View lookups are memoized in viewCache, which is emptied in onDestroyView.
 */
package com.belriza.intl.ui.product;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belriza.intl.R;
import com.belriza.intl.base.StateFragment;
import com.belriza.intl.model.bean.ClothVo;
import com.belriza.intl.model.bean.ProductBean;

import app.mvp.view.ProductView;

import app.rx.ImageLoadUtilsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter4.EventPresenter;

public final class Detail3Fragment extends StateFragment<ProductView, EventPresenter> implements ProductView {
    @Nullable
    private List<ClothVo> clothes;
    @NotNull
    public Map<Integer, View> viewCache;
    private int sourceType;

    private final int layoutId;

    public Detail3Fragment() {
        super();

        layoutId = R.layout.fragm_product_detail3;
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Each call appends one ImageView per cloth to mLayoutImg and leaves earlier children in
     * place; a null list adds nothing.
     */
    private final void addClothImages() {
        var items = clothes;

        if (items != null) {
            for(var it : items) {
                var imageView = new ImageView(requireContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Width fills the container, while the WRAP_CONTENT height is replaced by
                // ClothImageTarget once the image arrives.
                var layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                layoutParams.gravity = Gravity.FILL_HORIZONTAL;
                imageView.setLayoutParams(layoutParams);
                imageView.setOnClickListener(view -> onClothClick(Detail3Fragment.this, it, view));
                ((LinearLayout) findCachedView(R.id.mLayoutImg)).addView(imageView);
    
                Glide.with(requireContext())
                        .load(it.getImg())
                        .into(new ClothImageTarget(imageView));
            }
        }
    }

    private static final void onClothClick(Detail3Fragment fragment, ClothVo cloth, View it) {
        var context = fragment.getContext();

        // getContext() is null once the fragment is detached, and then the tap does nothing.
        if(context != null) {
            var goodsEntity = new ProductBean();
            // A null id is treated as "0"; an id such as "42" becomes 42L, and a non-numeric id
            // makes Long.parseLong throw NumberFormatException.
            goodsEntity.setId(Long.parseLong(cloth.getId() == null ? "0" : cloth.getId()));

            goodsEntity.setSourceType(fragment.sourceType);
            ImageLoadUtilsKt.openProductDetail(context, goodsEntity);
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        super.initViews();
        addClothImages();
    }

    @Override
    protected void initPresenter() {
        createComponent().injectDetail3Fragment(this);
    }

    @Nullable
    public View findCachedView(int id) {
        // On a cache miss it searches the current root view. A null result is not cached, so a
        // lookup made before the view exists is retried later.
        var view = viewCache.get(id);

        if(view == null) {
            View it = getView();
            view = it == null ? null : it.findViewById(id);

            if(view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    public final void setClothes(@Nullable List<ClothVo> items, int sourceType) {
        this.sourceType = sourceType;
        clothes = items;

        // Before the view is created, getView() is null and the list is only stored; initViews
        // adds the images once the layout is there.
        if (getView() != null) {
            addClothImages();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destruction keeps a recreated view from getting views from the old
        // hierarchy.
        clearViewCache();
    }
}
