/*
 * Shows a sku picker for one goods item and adds the chosen sku and quantity to the cart. The sku
 * list from the intent is split into one card sku and a list of color skus, and the user picks a
 * color or switches tab and then sets a quantity. Each selection or tab change calls
 * querySkuStock, and the presenter answers through showPrice, which stores maxStock, clamps count
 * and redraws. The click handlers, the count field's focus listener and updateCountAndPrice all
 * share count, maxStock, clothMode and the two selected skus. Views are looked up once and then
 * reused through viewCache.
 */
package com.belriza.intl.ui.product;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SkuColorAdapter;
import app.config.IntentKeys;
import app.mvp.view.SkuView;
import app.rx.FormatUtilsKt;
import app.rx.ImageLoadUtilsKt;
import app.rx.SpanUtilsKt;
import kotlin.Unit;
import app.mvp.BaseMvpActivity;
import app.presenter4.CartPresenter;
import app.media.KeyboardUtils;
import app.media.PhoneDialer;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.SalerInfo;
import com.belriza.intl.model.bean.SkuBean;
import com.belriza.intl.ui.view.TipDialog;
import com.belriza.intl.ui.view.effect.EffectColorButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 商品 sku
 */
public final class SkuActivity extends BaseMvpActivity<SkuView, CartPresenter> implements SkuView {

    /**
     * Holds only the beans whose isCard() is 0, in intent order; initViews clears and refills it.
     */
    private ArrayList<SkuBean> skuList = new ArrayList<>();
    private String imageUrl;

    /**
     * Set to the last bean in the intent list with a nonzero isCard(), so later ones overwrite
     * earlier ones; stays null when there is none.
     */
    @Nullable
    private SkuBean selectedClothSku;
    /**
     * Starts as the first entry of skuList, or null if it is empty, and then follows the color the
     * user taps.
     */
    @Nullable
    private SkuBean selectedColorSku;

    private String goodsId;

    // 为 true 时操作 selectedClothSku，否则操作颜色列表中选中的 sku
    private boolean clothMode;

    // 默认数量
    private double count = 1;
    // sku 列表
    private SkuColorAdapter skuAdapter;
    // 最大剩余数量
    private double maxStock;

    // 单位类型：clothMode 时为 0，否则 isConvert 为 1 时为 2，其余为 1
    private int convertType;

    /**
     * Keyed by view id and filled lazily by getViewCached; lookups that find no view are not
     * stored, so they are tried again next time.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard before every touch is dispatched, and the global layout listener then
        // clears focus from the count field, which commits any typed quantity.
        KeyboardUtils.INSTANCE.hideKeyboard(this, (EditText) getViewCached(R.id.mTvCount));
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void injectComponent() {
        createComponent().injectSkuActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skus;
    }

    /**
     * Order matters: the intent is parsed and split first, then stock is queried, then the count
     * input and listeners are set up, and the adapter is created and filled last.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void initViews() {
        // 获取传入的 sku 列表
        ArrayList<SkuBean> skuData = (ArrayList<SkuBean>) getIntent().getSerializableExtra(IntentKeys.INSTANCE.getIntentData());
        goodsId = getIntent().getStringExtra(IntentKeys.INSTANCE.getIntentGoodsId());
        imageUrl = getIntent().getStringExtra(IntentKeys.INSTANCE.getIntentUrl());

        skuList.clear();
        if (skuData != null) {
            for (SkuBean bean : skuData) {
                // Example: intent list [A(isCard 0), C(isCard 1), B(isCard 0)] gives skuList [A,
                // B] and selectedClothSku C.
                if (bean.isCard() == 0) {
                    skuList.add(bean);
                } else {
                    selectedClothSku = bean;
                }
            }
        }

        selectedColorSku = kotlin.collections.CollectionsKt.firstOrNull(skuList);

        // Stock is queried only when some sku exists and goodsId is present; clothMode is still
        // false here, and the id falls back to the card sku when there is no color sku. Without
        // this answer maxStock stays 0.
        if (!(selectedColorSku == null && selectedClothSku == null) && !(goodsId == null)) {
            // 获取库存
            getPresenter().querySkuStock(goodsId == null ? "" : goodsId,
                    selectedColorSku != null && selectedColorSku.getId() != null
                            ? selectedColorSku.getId()
                            : (selectedClothSku == null || selectedClothSku.getId() == null ? "" : selectedClothSku.getId()),
                    clothMode);
        }

        // Runs before setupColorList, so skuAdapter is still null and its count update inside
        // updateCountAndPrice is skipped.
        setupCountInput();
        bindClickListeners();
        setupColorList(skuList.size());
        if (skuAdapter != null) {
            skuAdapter.setNewInstance(kotlin.collections.CollectionsKt.toMutableList(skuList));
        }

        if (skuAdapter != null) {
            // Highlights the first color with the starting count of 1.
            skuAdapter.selectSku(selectedColorSku, count);
        }

        // A null sku leaves the info views as the layout defines them.
        bindSkuInfo(selectedColorSku);
    }

    private void bindClickListeners() {
        // Taps on these areas close the sheet; the empty listener below makes the content layout
        // clickable, so taps on it are consumed there.
        getViewCached(R.id.mViewTop).setOnClickListener(v -> finish());
        getViewCached(R.id.mViewTo2).setOnClickListener(v -> finish());
        ((ImageView) getViewCached(R.id.mIvX)).setOnClickListener(v -> finish());
        ((ConstraintLayout) getViewCached(R.id.mLayoutContent)).setOnClickListener(v -> {

        });

        ((EffectColorButton) getViewCached(R.id.nBtnCustom)).setOnClickListener(v -> new TipDialog.Builder()
                .setTitle(getResources().getString(R.string.sku_custom_service_title))
                .setMessage(getResources().getString(R.string.sku_custom_service))
                .setCancel(getResources().getString(R.string.cancel), null)
                .setOk(getResources().getString(R.string.sku_custom_call), () -> {
                    // 查询销售信息
                    getPresenter().querySalesInfo();
                    // The callback returns Unit as a Kotlin function; the sales info arrives later
                    // through showSalerInfo.
                    return Unit.INSTANCE;
                })
                .show(getSupportFragmentManager()));

        ((EffectColorButton) getViewCached(R.id.mBtnConfirm)).setOnClickListener(v -> {
            // Takes the id from the active tab; a missing sku or an empty id shows the
            // select-color tip and stops.
            String id = clothMode ? (selectedClothSku == null ? "" : selectedClothSku.getId()) : (selectedColorSku == null ? "" : selectedColorSku.getId());

            if (TextUtils.isEmpty(id)) {
                ImageLoadUtilsKt.reportEvent(this, getResources().getString(R.string.please_select_color));
                return;
            }

            // A count of 0 can only come from typed input or from the stock clamp in showPrice.
            // The minus button never goes below 1.
            if (count == 0) {
                ImageLoadUtilsKt.reportEvent(this, getResources().getString(R.string.count_zero_tip));
                return;
            }

            // Sends the convertType set by the last bindSkuInfo call.
            getPresenter().addCart(id, count, false, convertType);
        });

        ((TextView) getViewCached(R.id.mTvItemColor)).setOnClickListener(v -> {
            // The color-labelled tab sets clothMode true and the cloth-labelled tab sets it false.
            // Count resets to 1, but the count views are redrawn only when showPrice answers the
            // stock query made by refreshTabState.
            clothMode = true;
            count = 1;
            refreshTabState();
        });

        ((TextView) getViewCached(R.id.mTvItemCloth)).setOnClickListener(v -> {
            clothMode = false;
            count = 1;
            refreshTabState();
        });

        ((ImageView) getViewCached(R.id.mIvMinus)).setOnClickListener(v -> {
            // Keeps the quantity at 1 or more when decrementing.
            if (count > 1) {
                count--;
                updateCountAndPrice();
            }
        });

        ((ImageView) getViewCached(R.id.mIvAdd)).setOnClickListener(v -> {
            // Adding is limited by the last stock reported in showPrice. Until stock has
            // arrived, maxStock is 0 and the add button does nothing.
            if (count < maxStock) {
                count++;
                updateCountAndPrice();
            }
        });
    }

    /**
     * Up to 8 skus use a 4-column vertical grid; 9 or more use two rows that scroll horizontally.
     */
    private void setupColorList(int size) {
        // 设置 色标
        if (size <= 8) {
            ((RecyclerView) getViewCached(R.id.mListColor)).setLayoutManager(new GridLayoutManager(this, 4));
        } else {
            ((RecyclerView) getViewCached(R.id.mListColor)).setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        }

        skuAdapter = new SkuColorAdapter();
        ((RecyclerView) getViewCached(R.id.mListColor)).setAdapter(skuAdapter);
        // Selecting a color updates the adapter highlight and the price info at once, then asks
        // for that sku's stock. The quantity is clamped only when showPrice answers.
        skuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored, so the current selection stays as it is.
            SkuBean sku = (SkuBean) adapter.getItem(position);
            if (sku == null) {
                return;
            }
            if (skuAdapter != null) {
                skuAdapter.selectSku(sku, count);
            }
            selectedColorSku = sku;
            getPresenter().querySkuStock(goodsId == null ? "" : goodsId,
                    selectedColorSku == null ? "" : (selectedColorSku.getId() == null ? "" : selectedColorSku.getId()),
                    clothMode);
            bindSkuInfo(selectedColorSku);
        });
    }

    /**
     * Draws the starting count, then commits typed quantities when the field loses focus.
     */
    private void setupCountInput() {
        updateCountAndPrice();

        ((EditText) getViewCached(R.id.mTvCount)).setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Double text = null;
                if (((EditText) getViewCached(R.id.mTvCount)) != null) {
                    if (((EditText) getViewCached(R.id.mTvCount)).getText() != null) {
                        try {
                            // Any double is accepted, so typing "2.5" gives count 2.5; empty or
                            // non-numeric text leaves count unchanged and skips the redraw.
                            text = Double.parseDouble(((EditText) getViewCached(R.id.mTvCount)).getText().toString());
                        } catch (NumberFormatException e) {
                            // 输入为空或不是数字时不更新数量
                        }
                    }
                }

                if (text != null) {
                    // Example: with maxStock 5, typing 8 sets count to 5 and rewrites the field as
                    // "5.0". Values at or below maxStock, including 0, are kept, and the confirm
                    // button rejects 0.
                    if (text > maxStock) {
                        count = maxStock;
                        ((EditText) getViewCached(R.id.mTvCount)).setText(String.valueOf(maxStock));
                    } else {
                        count = text;
                    }
                    updateCountAndPrice();
                }
            }
        });

        View content = findViewById(android.R.id.content);
        // Runs on every layout pass. The keyboard counts as closed when the visible frame reaches
        // the bottom of the root view, and clearing focus then fires the focus listener above.
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            int screenHeight = content.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight == 0) {
                ((EditText) getViewCached(R.id.mTvCount)).clearFocus();
            }
        });
    }

    /**
     * Recomputes everything shown from count: both count views, the adapter's count, the total
     * price and the enabled look of the plus and minus icons.
     */
    private void updateCountAndPrice() {
        ((TextView) getViewCached(R.id.mTvSelectCount)).setText(String.valueOf(count));
        ((EditText) getViewCached(R.id.mTvCount)).setText(String.valueOf(count));
        if (skuAdapter != null) {
            skuAdapter.updateCount(count);
        }

        BigDecimal totalPrice;
        // Cloth mode always uses the version price of the card sku; a missing sku or price leaves
        // the total text empty.
        if (clothMode) {
            totalPrice = selectedClothSku == null || selectedClothSku.getVersionPrice() == null ? null : selectedClothSku.getVersionPrice().multiply(BigDecimal.valueOf(count));
        } else {
            // In color mode, more than 10 units use the bulk price. Example: count 12 at
            // bigCargoPrice 3.50 gives 42.00, while count 10 still uses versionPrice.
            totalPrice = count > 10
                    ? (selectedColorSku == null || selectedColorSku.getBigCargoPrice() == null ? null : selectedColorSku.getBigCargoPrice().multiply(BigDecimal.valueOf(count)))
                    : (selectedColorSku == null || selectedColorSku.getVersionPrice() == null ? null : selectedColorSku.getVersionPrice().multiply(BigDecimal.valueOf(count)));
        }

        // The total is formatted as money and then given the dollar-prefix span.
        String totalPriceText = totalPrice == null ? null : FormatUtilsKt.formatMoney(totalPrice);
        ((TextView) getViewCached(R.id.mTvTotalPrice)).setText(totalPriceText == null ? null : SpanUtilsKt.prefixDollarSpan$default(totalPriceText, 0, 1, null));

        ((ImageView) getViewCached(R.id.mIvMinus)).setImageResource(count <= 1 ? R.drawable.icon_minus_grey : R.drawable.icon_minus);
        ((ImageView) getViewCached(R.id.mIvAdd)).setImageResource(count >= maxStock ? R.drawable.icon_add_grey : R.drawable.icon_add);
    }


    /**
     * Switches tab styling and hides the color list group in cloth mode. It shows and re-queries
     * the active tab's sku, or blanks the info views when that tab has no sku.
     */
    private void refreshTabState() {
        if (clothMode) {
            ((TextView) getViewCached(R.id.mTvItemColor)).setBackgroundResource(R.drawable.shape_shadow_week);
            ((TextView) getViewCached(R.id.mTvItemCloth)).setBackgroundResource(R.drawable.shape_shadow);
            ((Group) getViewCached(R.id.mGroupSelect)).setVisibility(View.GONE);
            if (selectedClothSku != null) {
                bindSkuInfo(selectedClothSku);
                // Queries with clothMode true, so showPrice then reports the card sku's stock.
                getPresenter().querySkuStock(goodsId == null ? "" : goodsId,
                        selectedClothSku == null ? "" : (selectedClothSku.getId() == null ? "" : selectedClothSku.getId()),
                        clothMode);
            } else {
                // 无布
                ((TextView) getViewCached(R.id.mTvTotalPrice)).setText("");
                ((TextView) getViewCached(R.id.mTvStock)).setText("");
                ((TextView) getViewCached(R.id.mTvPrice)).setText("");
                ((TextView) getViewCached(R.id.mTvDesc)).setText("");
                ((ImageView) getViewCached(R.id.mIvProductImg)).setImageDrawable(null);
            }
        } else {
            ((TextView) getViewCached(R.id.mTvItemColor)).setBackgroundResource(R.drawable.shape_shadow);
            ((TextView) getViewCached(R.id.mTvItemCloth)).setBackgroundResource(R.drawable.shape_shadow_week);
            ((Group) getViewCached(R.id.mGroupSelect)).setVisibility(View.VISIBLE);
            // Back on the color tab, the last tapped color is shown again and its stock is
            // re-queried.
            if (selectedColorSku != null) {
                bindSkuInfo(selectedColorSku);

                getPresenter().querySkuStock(goodsId == null ? "" : goodsId,
                        selectedColorSku == null ? "" : (selectedColorSku.getId() == null ? "" : selectedColorSku.getId()),
                        clothMode);
            } else {
                // 无色布
                ((TextView) getViewCached(R.id.mTvTotalPrice)).setText("");
                ((TextView) getViewCached(R.id.mTvStock)).setText("");
                ((TextView) getViewCached(R.id.mTvPrice)).setText("");
                ((TextView) getViewCached(R.id.mTvDesc)).setText("");
                ((ImageView) getViewCached(R.id.mIvProductImg)).setImageDrawable(null);
            }
        }
    }

    /**
     * Also sets convertType, which addCart sends: 0 in cloth mode, and 2 or 1 in color mode
     * depending on isConvert().
     */
    private void bindSkuInfo(SkuBean selected) {

        if (selected != null) {
            // Both prices go into the description through String.valueOf.
            String strRender =  String.format(getResources().getString(R.string.sku_price_hint), String.valueOf(selected.getVersionPrice()), String.valueOf(selected.getBigCargoPrice()));
            ((TextView) getViewCached(R.id.mTvDesc)).setText(strRender);

            if (clothMode) {
                convertType = 0;
                // Cloth mode shows the goods image from the intent, while color mode shows the
                // sku's own image.
                ImageLoadUtilsKt.loadRoundedImage(((ImageView) getViewCached(R.id.mIvProductImg)), this, imageUrl,  8);
                ((TextView) getViewCached(R.id.mTvPrice)).setText(SpanUtilsKt.prefixDollarSpan$default(String.format(getResources().getString(R.string.sku_price_start), String.valueOf(selected.getVersionPrice())), 0, 1, null));
            } else {
                ImageLoadUtilsKt.loadRoundedImage(((ImageView) getViewCached(R.id.mIvProductImg)), this, selected.getImg(), 8);
                ((TextView) getViewCached(R.id.mTvPrice)).setText(SpanUtilsKt.prefixDollarSpan$default(String.format(getResources().getString(R.string.sku_price_start), String.valueOf(selected.getBigCargoPrice())), 0, 1, null));
                // Only isConvert() equal to 1 switches the unit label and gives convertType 2; any
                // other value gives 1.
                if (selected.isConvert() == 1) {
                    ((TextView) getViewCached(R.id.mTvUnitMeter)).setText(getResources().getString(R.string.product_unit_nmt));
                    convertType = 2;
                } else {
                    ((TextView) getViewCached(R.id.mTvUnitMeter)).setText(getResources().getString(R.string.product_unit_meter));
                    convertType = 1;
                }
            }
        }
    }

    /**
     * Stores the stock as the new upper limit and clamps count to it. Example: count 7 and num 3
     * give 3; count 0 and num 4 give 1; num 0 gives 0, and confirm then shows the zero tip.
     */
    @Override
    public void showPrice(double num, boolean showNum) {
        maxStock = num;
        if (count > num) {
            count = num;
        } else {
            if (count == 0 && num > 0) {
                count = 1;
            }
        }
        updateCountAndPrice();

        ((TextView) getViewCached(R.id.mTvStock)).setText(showNum
                ? String.format(getResources().getString(R.string.sku_stock), String.valueOf(num))
                : String.format(getResources().getString(R.string.sku_stock2), String.valueOf(num)));
    }

    @Override
    public void showNetworkError() {
        ImageLoadUtilsKt.reportEvent(this, (getResources().getString(R.string.error_response)));
        // A failed request shows the error message and closes the sheet.
        finish();
    }

    @Override
    public void showAddCartSuccess() {
        ImageLoadUtilsKt.reportEvent(this, (getResources().getString(R.string.add_cart_success)));
        // Closes the sheet after the success message.
        finish();
    }

    /**
     * Can return null when the id is not in the layout; the callers cast the result and use it
     * straight away.
     */
    @Nullable
    public View getViewCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void showSalerInfo(@Nullable SalerInfo salerInfo) {
        // A missing saler or mobile puts an empty string into both the message and the dialed
        // number.
        String message = String.format(getResources().getString(R.string.sku_call_phone), salerInfo == null ? "" : (salerInfo.getMobile() == null ? "" : salerInfo.getMobile()));

        new TipDialog.Builder()
                .setMessage(message)
                .setCancel(getResources().getString(R.string.cancel), null)
                .setOk(getResources().getString(R.string.confirm), () -> {
                    PhoneDialer.INSTANCE.dial(this, salerInfo == null
                            ? ""
                            : salerInfo.getMobile() == null
                            ? ""
                            : salerInfo.getMobile());
                    return Unit.INSTANCE;
                })
                .show(getSupportFragmentManager());
    }
}
