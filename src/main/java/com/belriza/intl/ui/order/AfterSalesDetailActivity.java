/*
 * Lets the user request after-sales service for one sub-order. It reads the main order id and the
 * sub-order from the launching intent, shows the sub-order as a one-row list, and collects a
 * remark and pictures. Each picked picture is uploaded through the presenter, and refundImages
 * maps each path to its upload result as onImageUploaded reports it. Submit requires a non-empty
 * remark, then sends the ids, remark and result list to loadAfterSales. When permissions are
 * missing, a TipDialog offers PermissionRequestAction, and onPermissionGranted opens the picker.
 */
package com.belriza.intl.ui.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Order;
import com.belriza.intl.model.bean.OrderSubDto;
import com.belriza.intl.ui.order.adapter.AfterSalesAdapter;
import com.belriza.intl.ui.view.SelectPicLayout;
import com.belriza.intl.ui.view.TipDialog;

import app.config.IntentKeys;

import contract.ActivityView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter5.AfterSalesDetailPresenter;

import app.rx.ClickDelayKt;
import app.rx.ImageLoadUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AfterSalesDetailActivity extends BaseMvpActivity<ActivityView, AfterSalesDetailPresenter> implements ActivityView {
    /**
     * Read from the intent's id extra; it is 0 when the extra is absent.
     */
    private long orderMainId;
    /**
     * Read from the intent data extra; setupProductList rejects a null value.
     */
    @Nullable
    private OrderSubDto orderSubDto;
    @Nullable
    private AfterSalesAdapter productAdapter;
    /**
     * Keys are local picture paths and values are upload results; a value stays null until
     * onImageUploaded gets that path back.
     */
    @NotNull
    private final HashMap<String, String> refundImages = new HashMap();
    /**
     * Used only for the remaining-characters label.
     */
    private final int maxRemarkLength = 500;
    /**
     * Maps ids to views already found by getCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AfterSalesDetailActivity() {
    }

    /**
     * Static accessors through which the nested listener classes reach private state and the
     * presenter.
     */
    public static final long getOrderMainId(AfterSalesDetailActivity instance) {
        return instance.orderMainId;
    }

    public static final OrderSubDto getOrderSubDto(AfterSalesDetailActivity instance) {
        return instance.orderSubDto;
    }

    public static final AfterSalesDetailPresenter getPresenterOf(AfterSalesDetailActivity instance) {
        return instance.getPresenter();
    }

    public static final int getMaxRemarkLength(AfterSalesDetailActivity instance) {
        return instance.maxRemarkLength;
    }

    /**
     * Shows the single sub-order as a one-row list with a no-op click callback.
     */
    private final void setupProductList() {
        // Vertical scrolling is turned off, so this list never scrolls on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(1);
        ((RecyclerView) this.getCachedView(R.id.mRecyclerView)).setLayoutManager(manager);
        this.productAdapter = new AfterSalesAdapter(true);
        ((RecyclerView) this.getCachedView(R.id.mRecyclerView)).setAdapter(this.productAdapter);
        BaseQuickAdapter listAdapter = this.productAdapter;
        if (listAdapter != null) {
            OrderSubDto[] items = new OrderSubDto[1];
            OrderSubDto subDto = this.orderSubDto;
            // Requires the intent data extra; Intrinsics.checkNotNull fails on a null sub-order.
            Intrinsics.checkNotNull(subDto);
            items[0] = subDto;
            // The adapter gets a fresh mutable list whose only element is the sub-order.
            listAdapter.setNewInstance(CollectionsKt.mutableListOf(items));
        }

        AfterSalesAdapter adapter = this.productAdapter;
        if (adapter != null) {
            adapter.setClickListener(ProductItemClick.INSTANCE);
        }

    }

    /**
     * Wires the remark counter, the picture picker and its permission check, and the submit
     * button.
     */
    private final void setupListeners() {
        ((EditText) this.getCachedView(R.id.mEtContent)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Recomputed from the full text on each change; for example, 120 typed characters
                // give "380/500". Input is not limited here.
                int length = 0;
                if (s != null) {
                    String text = s.toString();
                    if (text != null) {
                        length = text.length();
                    }
                }
                // Shows how many characters are still left.
                ((TextView) AfterSalesDetailActivity.this.getCachedView(R.id.mTvInputCount)).setText(AfterSalesDetailActivity.getMaxRemarkLength(AfterSalesDetailActivity.this) - length + "/" + AfterSalesDetailActivity.getMaxRemarkLength(AfterSalesDetailActivity.this));
            }
        });
        SelectPicLayout picLayout = (SelectPicLayout) this.getCachedView(R.id.mSelectPicLayout);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // SelectPicLayout needs the fragment manager to show its own dialogs.
        picLayout.setFragmentManager(fragmentManager);
        // Uploads every newly picked picture.
        final class OnPicturesSelected extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            OnPicturesSelected() {
                super(1);
            }

            public final void onSelected(@NotNull List<String> pics) {
                Intrinsics.checkNotNullParameter(pics, "pics");
                // Each selection replaces the whole map, so only the latest picked list is
                // tracked, and onImageUploaded ignores late results for paths dropped here.
                AfterSalesDetailActivity.this.getRefundImages().clear();
                AfterSalesDetailActivity activity = AfterSalesDetailActivity.this;
                for (String picPath : pics) {
                    if (picPath != null) {
                        // Null or empty paths are skipped, so they start no loading indicator and
                        // no upload.
                        if (picPath.length() > 0) {
                            String message = activity.getResources().getString(R.string.text_uploading);
                            Boolean flag = Boolean.TRUE;
                            // Shown once per picture; onImageUploaded dismisses it on each result.
                            activity.showLoading(message, flag, flag);
                            // The path is stored after the upload call, and onImageUploaded only
                            // fills keys that already exist.
                            AfterSalesDetailActivity.getPresenterOf(activity).uploadImage(picPath);
                            activity.getRefundImages().put(picPath, null);
                        }
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                onSelected((List) o);
                return Unit.INSTANCE;
            }
        }
        ((SelectPicLayout) this.getCachedView(R.id.mSelectPicLayout)).setOnSelected(new OnPicturesSelected());
        // Decides, for a tapped picture position, whether to explain permissions first or open the
        // picker directly.
        final class OnPermissionRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            OnPermissionRequest() {
                super(1);
            }

            public final void onRequest(int position) {
                // The explanation dialog appears only when none of the three permissions is
                // granted (0 is PERMISSION_GRANTED); otherwise the picker opens at once for the
                // tapped position.
                if (ContextCompat.checkSelfPermission(AfterSalesDetailActivity.this, "android.permission.CAMERA") != 0 && ContextCompat.checkSelfPermission(AfterSalesDetailActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(AfterSalesDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // Allow runs PermissionRequestAction with the same position; Deny has no
                    // action and only closes the dialog.
                    TipDialog.Builder tipBuilder = (new TipDialog.Builder())
                            .setTitle(AfterSalesDetailActivity.this.getResources()
                                    .getString(R.string.permission_title))
                            .setMessage(AfterSalesDetailActivity.this.getResources()
                                    .getString(R.string.permission_storage_message))
                            .setCancel(AfterSalesDetailActivity.this.getResources()
                                    .getString(R.string.text_deny), null)
                            .setOk(AfterSalesDetailActivity.this.getResources().getString(R.string.text_allow),
                                    new PermissionRequestAction(AfterSalesDetailActivity.this, position));
                    FragmentManager manager = AfterSalesDetailActivity.this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
                    tipBuilder.show(manager);
                } else {
                    ((SelectPicLayout) AfterSalesDetailActivity.this.getCachedView(R.id.mSelectPicLayout)).pickPictures(position);
                }

            }

            @Override
            public Object invoke(Object o) {
                onRequest(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        }
        ((SelectPicLayout) this.getCachedView(R.id.mSelectPicLayout)).setOnPermissionRequest(new OnPermissionRequest());

        TextView mBtnConfirm = (TextView) getCachedView(R.id.mBtnConfirm);
        Intrinsics.checkNotNullExpressionValue(mBtnConfirm, "mBtnConfirm");
        final class SubmitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            SubmitAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                submit();
                return Unit.INSTANCE;
            }

            /**
             * Checks the remark first; only a non-empty remark builds the request map and calls
             * loadAfterSales.
             */
            public final void submit() {
                String mRemark = ((EditText) AfterSalesDetailActivity.this.getCachedView(R.id.mEtContent)).getText().toString();
                // An empty remark stops submission and shows the reason-empty message through
                // reportEvent instead.
                if (TextUtils.isEmpty(mRemark)) {
                    AppCompatActivity activity = AfterSalesDetailActivity.this;
                    ImageLoadUtilsKt.reportEvent(activity, activity.getResources().getString(R.string.after_sales_reason_empty));
                } else {
                    HashMap args = new HashMap();
                    // Every value is a string; orderSubId is null when there is no sub-order.
                    args.put("orderMainId", String.valueOf(AfterSalesDetailActivity.getOrderMainId(AfterSalesDetailActivity.this)));
                    OrderSubDto subDto = AfterSalesDetailActivity.getOrderSubDto(AfterSalesDetailActivity.this);
                    args.put("orderSubId", subDto == null ? null : Long.valueOf(subDto.getId()).toString());
                    args.put("refundRemark", mRemark);
                    // Serializes the upload results as a JSON array in HashMap iteration order,
                    // not pick order. A picture whose upload has not returned appears as null; for
                    // example, two pictures with one result give one string and one null.
                    String json = new Gson().toJson(AfterSalesDetailActivity.this.getRefundImages().values());
                    args.put("refundImgs", json);
                    AfterSalesDetailActivity.getPresenterOf(AfterSalesDetailActivity.this).loadAfterSales(args);
                }

            }
        }
        ClickDelayKt.setClickDelay$default(mBtnConfirm, false, new SubmitAction(), 1, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_sales_detail;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectAfterSalesDetailActivity(this);
    }

    @Override
    protected void initViews() {
        Intent intent = this.getIntent();
        IntentKeys keys = IntentKeys.INSTANCE;
        this.orderMainId = intent.getLongExtra(keys.getItId(), 0L);
        // The cast extra is null when missing, which setupProductList's checkNotNull then rejects.
        this.orderSubDto = (OrderSubDto) this.getIntent().getSerializableExtra(keys.getIntentData());
        this.setupListeners();
        this.setupProductList();
    }

    /** Finds a view by id, caching it. */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A null result is not cached, so a later call searches again.
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Returns the live map itself; the picture listener clears and fills it through this getter.
     */
    @NotNull
    public final HashMap<String, String> getRefundImages() {
        return this.refundImages;
    }

    /**
     * The tag is matched against the path keys, and the result is stored only if that key still
     * exists. The loading indicator is dismissed for every callback, including ignored ones.
     */
    @Override
    public void onImageUploaded(@Nullable String path, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.dismissLoading();
        if (this.refundImages.containsKey(tag)) {
            this.refundImages.put(tag, path);
        }

    }

    @Override
    public void onPermissionDenied(boolean showRationale) {
    }

    /**
     * Opens the picker at the position the permission request was made for.
     */
    @Override
    public void onPermissionGranted(int position) {
        ((SelectPicLayout) this.getCachedView(R.id.mSelectPicLayout)).pickPictures(position);
    }

    @Override
    public void onOrderInfoLoaded(@Nullable Order order) {
    }

    @Override
    public void onAfterSalesSubmitted() {
        ImageLoadUtilsKt.startActivityWithExtras$default(this, AfterSalesDoneActivity.class, null, 2, null);
        // Finishing removes this form, so going back from the done screen does not return to it.
        this.finish();
    }
}
