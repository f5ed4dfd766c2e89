/*
 * Bottom dialog that lists a product's fabric details in six ElementLayout sections. Callers build
 * it through ElementDialogBuilder, which holds the Goods and an optional close callback. show()
 * creates the dialog, links the builder to it and adds it to the given FragmentManager. The dialog
 * reads the builder again in initData to fill the sections, and in the close handler to run the
 * callback. View lookups are memoized in viewCache and cleared when the view is destroyed.
 */
package com.belriza.intl.ui.product;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.belriza.intl.R;
import com.belriza.intl.base.BaseDialogFragment;
import com.belriza.intl.base.BaseDialogFragment.DialogPosition;
import com.belriza.intl.model.bean.Goods;
import com.belriza.intl.ui.view.ElementLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ElementDialog extends BaseDialogFragment {
    @Nullable
    private ElementDialogBuilder builder;
    @NotNull
    public Map<Integer, View> viewCache;

    private final int layoutId;
    private final int styleId;

    public ElementDialog() {
        super(DialogPosition.BOTTOM, true, true, 300);

        layoutId = R.layout.fragm_element_dialog;
        styleId = R.style.bottomDialog;
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Stores the builder by reference, so later setter calls on that builder show up in the
     * dialog's next initData or close click.
     */
    public static final void bindBuilder(ElementDialog self, ElementDialogBuilder builder) {
        self.builder = builder;
    }

    /**
     * The callback, if both builder and callback are set, runs before dismissal; the dialog is
     * dismissed in every case, even without a builder.
     */
    private static final void onCloseClicked(ElementDialog fragment, View it) {
        var finalBuilder = fragment.builder;

        if(finalBuilder != null) {
            Function0<Unit> callback = finalBuilder.getCallback();

            if(callback != null) {
                callback.invoke();
            }
        }

        fragment.dismiss();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    protected int getThemeRes() {
        return styleId;
    }

    @Override
    protected int getLayoutRes() {
        return layoutId;
    }

    @Override
    protected void initViews() {
        ((ImageView) findCachedView(R.id.mIvX)).setOnClickListener(view -> onCloseClicked(ElementDialog.this, view));
    }

    @Override
    protected void initData() {
        // If there is no builder or no goods, none of the sections is filled and they keep
        // whatever the layout defines.
        var finalBuilder = builder;

        if(finalBuilder != null) {
            var goodsInfo = finalBuilder.getGoods();

            // Each section takes one or two title/content pairs. The titles come from string
            // resources and the contents from the matching Goods string getter. Element, material
            // functions and the first title of each other section use slot 1. Tips, yarn, weaving
            // and fabric style also fill slot 2.
            if(goodsInfo != null) {
                ((ElementLayout) findCachedView(R.id.mLayoutElement)).setTextTitle1(getResources().getString(R.string.dialog_element_item));
                ((ElementLayout) findCachedView(R.id.mLayoutElement)).setTextContent1(goodsInfo.getCfString());
                ((ElementLayout) findCachedView(R.id.mLayoutTips)).setTextTitle1(getResources().getString(R.string.dialog_preparation));
                ((ElementLayout) findCachedView(R.id.mLayoutTips)).setTextContent1(goodsInfo.getMfString());
                ((ElementLayout) findCachedView(R.id.mLayoutTips)).setTextTitle2(getResources().getString(R.string.dialog_cleaning));
                ((ElementLayout) findCachedView(R.id.mLayoutTips)).setTextContent2(goodsInfo.getKzString());
                ((ElementLayout) findCachedView(R.id.mLayoutYarn)).setTextTitle1(getResources().getString(R.string.dialog_warp));
                ((ElementLayout) findCachedView(R.id.mLayoutYarn)).setTextContent1(goodsInfo.getSzString());
                ((ElementLayout) findCachedView(R.id.mLayoutYarn)).setTextTitle2(getResources().getString(R.string.dialog_weft));
                ((ElementLayout) findCachedView(R.id.mLayoutYarn)).setTextContent2(goodsInfo.getMdString());
                ((ElementLayout) findCachedView(R.id.mLayoutMLFunc)).setTextTitle1(getResources().getString(R.string.dialog_material_funcs));
                ((ElementLayout) findCachedView(R.id.mLayoutMLFunc)).setTextContent1(goodsInfo.getFabricFunctionString());
                ((ElementLayout) findCachedView(R.id.mLayoutWeaving)).setTextTitle1(getResources().getString(R.string.dialog_weaving));
                ((ElementLayout) findCachedView(R.id.mLayoutWeaving)).setTextContent1(goodsInfo.getWeavingMethodString());
                ((ElementLayout) findCachedView(R.id.mLayoutWeaving)).setTextTitle2(getResources().getString(R.string.dialog_flexibility));
                ((ElementLayout) findCachedView(R.id.mLayoutWeaving)).setTextContent2(goodsInfo.getFabricElasticityString());
                ((ElementLayout) findCachedView(R.id.mLayoutFabricStyle)).setTextTitle1(getResources().getString(R.string.dialog_fabric_style));
                ((ElementLayout) findCachedView(R.id.mLayoutFabricStyle)).setTextContent1(goodsInfo.getFabricStyleString());
                ((ElementLayout) findCachedView(R.id.mLayoutFabricStyle)).setTextTitle2(getResources().getString(R.string.dialog_clothing_type));
                ((ElementLayout) findCachedView(R.id.mLayoutFabricStyle)).setTextContent2(goodsInfo.getClothingTypeString());
            }
        }
    }

    @Nullable
    public View findCachedView(int id) {
        var view = viewCache.get(id);

        if(view == null) {
            // The same variable first holds the root view and then the found child; null at either
            // step gives null, which is not cached.
            view = getView();
            view = view == null ? null : view.findViewById(id);

            if(view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views after destruction keeps a recreated view from getting views from
        // the old hierarchy.
        clearViewCache();
    }

    /**
     * Setters return the builder for chaining, and show() returns the dialog so the caller can
     * keep it. The builder itself is held by the dialog it creates.
     */
    public static final class ElementDialogBuilder {
        @Nullable
        private Goods goods;
        @Nullable
        private Function0<Unit> callback;

        @Nullable
        public final Function0<Unit> getCallback() {
            return callback;
        }

        @NotNull
        public final ElementDialogBuilder setCallback(@Nullable Function0<Unit> callback) {
            this.callback = callback;
            return this;
        }

        @Nullable
        public final Goods getGoods() {
            return goods;
        }

        @NotNull
        public final ElementDialogBuilder setGoods(@Nullable Goods goods) {
            this.goods = goods;
            return this;
        }

        /**
         * The only way the builder makes a dialog; each call creates a new instance bound to this
         * builder.
         */
        private final ElementDialog createDialog() {
            var dialog = new ElementDialog();
            // A retained instance survives configuration changes, so the builder field, which is
            // held only in memory, is still set after rotation.
            dialog.setRetainInstance(true);
            ElementDialog.bindBuilder(dialog, this);
            return dialog;
        }

        @NotNull
        public final ElementDialog show(@NotNull FragmentManager manager) {
            var dialog = createDialog();
            // The tag lets the FragmentManager find this dialog again by name; each show call adds
            // a new dialog under the same tag.
            dialog.show(manager, "ViDialog");
            return dialog;
        }
    }
}
