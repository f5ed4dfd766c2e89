/*
 * Order sheet for a cloth passed in by ClothDetailActivity. The user sets a quantity between
 * minCount and maxCount, with the minus and plus buttons or by typing, and the sheet submits a
 * pre-order through ClothPresenter. count is the shared state, and every change goes through
 * updateCountViews, which redraws the selected count, the input, the total price and the look of
 * both buttons. Typed input is committed when the field loses focus, which the layout listener
 * forces once the soft keyboard is gone. onPreOrderSuccess shows a message and closes the sheet.
 */
package com.belriza.intl.ui.product;

import android.graphics.Rect;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter4.ClothPresenter;

import app.mvp.view.ClothView;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Cloth;

import app.config.IntentKeys;

import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.media.KeyboardUtils;

public final class ClothOrderActivity extends BaseMvpActivity<ClothView, ClothPresenter> implements ClothView {
    @Nullable
    private com.belriza.intl.model.bean.Cloth cloth;
    /**
     * Quantity in the sheet. It starts at 1 and becomes the cloth's limit number once a cloth is
     * bound.
     */
    private int count;
    /**
     * Lower bound taken from getLimitNumber; it stays 0 without a cloth.
     */
    private int minCount;
    /**
     * Upper bound applied by the plus button and by typed input.
     */
    private int maxCount;
    @NotNull
    public java.util.Map<Integer, View> viewCache;

    public ClothOrderActivity() {
        this.count = 1;
        this.maxCount = 99999;
        this.viewCache = new LinkedHashMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_order;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectClothOrderActivity(this);
    }

    @Override
    protected void initViews() {
        // The cloth must be read before bindProduct, which uses it to set minCount and count. A
        // missing extra leaves both at their defaults and skips the first updateCountViews.
        this.cloth = (com.belriza.intl.model.bean.Cloth) this.getIntent().getSerializableExtra(IntentKeys.INSTANCE.getIntentData());
        this.bindProduct();
        this.initListeners();
    }

    private final void initListeners() {
        ClothOrderActivity activity = this;
        // The top area, the background view and the close icon all dismiss the sheet. The content
        // layout gets an empty handler, which makes it clickable.
        this.findCachedView(R.id.mViewTop).setOnClickListener(view -> onTopClick(activity, view));
        this.findCachedView(R.id.mViewTo2).setOnClickListener(view -> onBackgroundClick(activity, view));
        ((ImageView)this.findCachedView(R.id.mIvX)).setOnClickListener(view -> onCloseClick(activity, view));
        ((ConstraintLayout)this.findCachedView(R.id.mLayoutContent)).setOnClickListener(view -> onContentClick(view));
        ((TextView)this.findCachedView(R.id.mBtnConfirm)).setOnClickListener(view -> onConfirmClick(activity, view));
        ((ImageView)this.findCachedView(R.id.mIvMinus)).setOnClickListener(view -> onMinusClick(activity, view));
        ((ImageView)this.findCachedView(R.id.mIvAdd)).setOnClickListener(view -> onAddClick(activity, view));
    }

    private static final void onTopClick(ClothOrderActivity activity, View view) {
        activity.finish();
    }

    private static final void onBackgroundClick(ClothOrderActivity activity, View view) {
        activity.finish();
    }

    private static final void onCloseClick(ClothOrderActivity activity, View view) {
        activity.finish();
    }

    private static final void onContentClick(View view) {
    }

    /**
     * A count below minCount is rejected with a message naming the minimum. Otherwise the cloth id
     * as a string (empty when no cloth is set), the count and -1 go to clothPreOrder.
     */
    private static final void onConfirmClick(ClothOrderActivity activity, View view) {
        if (activity.count < activity.minCount) {
            ImageLoadUtilsKt.reportEvent(activity, "起订量不能小于" + activity.minCount);
        } else {
            ClothPresenter presenter = activity.getPresenter();
            com.belriza.intl.model.bean.Cloth cloth = activity.cloth;
            String clothId = String.valueOf(cloth == null ? "" : (Object) cloth.getId());
            presenter.clothPreOrder(clothId, activity.count, -1);
        }

    }

    /**
     * Steps stop at the bounds. With minCount 5 and count 5, minus does nothing; with count 99999
     * and the default maxCount, plus does nothing.
     */
    private static final void onMinusClick(ClothOrderActivity activity, View view) {
        int count = activity.count;
        if (count > activity.minCount) {
            --count;
            activity.count = count;
            activity.updateCountViews();
        }

    }

    private static final void onAddClick(ClothOrderActivity activity, View view) {
        int count = activity.count;
        if (count < activity.maxCount) {
            ++count;
            activity.count = count;
            activity.updateCountViews();
        }

    }

    /**
     * The total is unit price times count in BigDecimal, for example price 12.5 and count 3 give
     * 37.5, shown with a dollar prefix. A missing cloth or price counts as 0. The minus icon turns
     * grey at or below minCount and the plus icon at or above maxCount.
     */
    private final void updateCountViews() {
        ((TextView)this.findCachedView(R.id.mTvSelectCount)).setText(SpanUtilsKt.highlightPrice("已选" + this.count + "件"));
        ((EditText)this.findCachedView(R.id.mTvCount)).setText(String.valueOf(this.count));
        TextView totalPriceView = (TextView)this.findCachedView(R.id.mTvTotalPrice);
        com.belriza.intl.model.bean.Cloth cloth = this.cloth;
        Number unitPrice = 0.0;
        if (cloth != null) {
            Number price = cloth.getPrice();
            if (price != null) {
                unitPrice = price;
            }
        }
        totalPriceView.setText(SpanUtilsKt.prefixDollarSpan$default(BigDecimal.valueOf(unitPrice.doubleValue()).multiply(BigDecimal.valueOf(this.count)).toPlainString(), 0, 1, null));
        if (this.count <= this.minCount) {
            ((ImageView)this.findCachedView(R.id.mIvMinus)).setImageResource(R.mipmap.icon_count_minus_grey);
        } else {
            ((ImageView)this.findCachedView(R.id.mIvMinus)).setImageResource(R.mipmap.icon_count_minus);
        }

        if (this.count >= this.maxCount) {
            ((ImageView)this.findCachedView(R.id.mIvAdd)).setImageResource(R.mipmap.icon_count_add_grey);
        } else {
            ((ImageView)this.findCachedView(R.id.mIvAdd)).setImageResource(R.mipmap.icon_count_add);
        }

    }

    /**
     * 显示商品信息
     */
    private final void bindProduct() {
        com.belriza.intl.model.bean.Cloth cloth = this.cloth;
        if (cloth != null) {
            ImageView productImage = (ImageView) this.findCachedView(R.id.mIvProductImg);
            ImageLoadUtilsKt.loadImage(productImage, this, cloth.getMiniImg());
            ((TextView) this.findCachedView(R.id.mTvPrice)).setText(SpanUtilsKt.prefixDollarSpan$default("$" + cloth.getPrice() + "起", 0, 1, null));
            ((TextView) this.findCachedView(R.id.mTvStock)).setText("库存" + cloth.getMargin() + "件");
            // Both values start at the limit number, so the sheet opens at the minimum order
            // quantity.
            this.minCount = cloth.getLimitNumber();
            this.count = cloth.getLimitNumber();
            this.updateCountViews();
        }

        ClothOrderActivity activity = this;
        ((EditText)this.findCachedView(R.id.mTvCount)).setOnFocusChangeListener((view, hasFocus) -> onCountFocusChange(activity, view, hasFocus));
        View content = this.findViewById(android.R.id.content);
        // Runs on every global layout pass of the content view, not only when the keyboard
        // changes.
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged(content, activity));
    }

    //输入框失去焦点时读取输入的数量，超过上限则改为上限
    private static final void onCountFocusChange(ClothOrderActivity activity, View view, boolean hasFocus) {
        // Only losing focus commits input. Empty or non-numeric text leaves count unchanged. Only
        // the upper bound is applied here: 100000 becomes 99999 and the field is rewritten, while
        // a value below minCount is stored and later rejected by onConfirmClick.
        if (!hasFocus) {
            EditText countText = (EditText) activity.findCachedView(R.id.mTvCount);
            Integer input = null;
            if (countText != null) {
                Editable editable = countText.getText();
                if (editable != null) {
                    try {
                        input = Integer.parseInt(editable.toString());
                    } catch (NumberFormatException e) {
                        input = null;
                    }
                }
            }
            if (input != null) {
                int value = input;
                if (value > activity.maxCount) {
                    activity.count = activity.maxCount;
                    ((EditText) activity.findCachedView(R.id.mTvCount)).setText(String.valueOf(activity.maxCount));
                } else {
                    activity.count = input;
                }

                activity.updateCountViews();
            }
        }
    }

    //软键盘收起时清除数量输入框的焦点
    private static final void onLayoutChanged(View content, ClothOrderActivity activity) {
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        // A zero gap between the root height and the visible frame bottom is taken as no keyboard.
        // Clearing focus then fires onCountFocusChange, which commits the typed number.
        if (content.getRootView().getHeight() - rect.bottom == 0) {
            ((EditText)activity.findCachedView(R.id.mTvCount)).clearFocus();
        }

    }

    @Override
    public void onPreOrderSuccess() {
        ImageLoadUtilsKt.reportEvent(this, "预定成功");
        this.finish();
    }

    //按id缓存控件，避免重复findViewById
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        // Every touch anywhere hides the keyboard for the count field before normal dispatch
        // continues.
        KeyboardUtils.INSTANCE.hideKeyboard(this, (EditText)this.findCachedView(R.id.mTvCount));
        return super.dispatchTouchEvent(event);
    }

    /**
     * The detail and collect callbacks of ClothView are left empty on this screen.
     */
    @Override
    public void onClothDetail(@Nullable Cloth cloth) {
    }

    @Override
    public void onCollectChanged(boolean isCollected) {
    }
}
