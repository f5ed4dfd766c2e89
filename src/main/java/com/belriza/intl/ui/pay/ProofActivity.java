/*
 * Lets the user pick proof pictures, uploads each one, and returns the uploaded addresses to the
 * caller. SelectPicLayout reports the chosen paths to a listener. That listener clears picMap,
 * starts one upload per path and records each path with a null value; onImageUploaded later fills
 * in the URL. Before picking, the permission listener either shows a dialog whose OK action runs
 * PermissionRequester or opens the picker directly, and onPermissionGranted reopens it. Confirm
 * serializes picMap's values to JSON and finishes with them as the result.
 */
package com.belriza.intl.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.belriza.intl.R;
import com.belriza.intl.ui.view.SelectPicLayout;
import com.belriza.intl.ui.view.TipDialog;

import app.config.IntentKeys;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mvp.BaseMvpActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.presenter3.ImageUploadPresenter;

import app.screen.ImageUploadView;

public final class ProofActivity extends
        BaseMvpActivity<ImageUploadView, ImageUploadPresenter> implements ImageUploadView {
    /**
     * Maps each selected local path to its uploaded URL. A value stays null until onImageUploaded
     * stores it, and the map is cleared on each new selection.
     */
    @NotNull
    private final HashMap<String, String> picMap;
    @NotNull
    public java.util.Map<Integer, View> viewCache;

    public ProofActivity() {
        this.picMap = new HashMap();
        this.viewCache = new LinkedHashMap();
    }

    //供同包内的回调类取得presenter
    public static final ImageUploadPresenter access$getPresenter(ProofActivity activity) {
        return activity.getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_proof;
    }

    @Override
    protected void injectComponent() {
        this.createComponent().injectProofActivity(this);
    }

    @Override
    protected void initViews() {
        this.initListeners();
    }

    private final void initListeners() {
        // Tapping the top view closes the screen without setting a result.
        View mViewTop = this.findCachedView(R.id.mViewTop);
        mViewTop.setOnClickListener((view -> onTopViewClick(this, view)));
        ((TextView)this.findCachedView(R.id.mBtnConfirm)).setOnClickListener((view) -> {
            onConfirmClick(this, view);
        });
        SelectPicLayout selectPicLayout = (SelectPicLayout)this.findCachedView(R.id.mSelectPicLayout);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        selectPicLayout.setFragmentManager(fragmentManager);

        final class PicsSelectedListener extends Lambda implements Function1 {
            PicsSelectedListener() {
                super(1);
            }

            /**
             * Null and empty entries are skipped. Each remaining path shows its own loading
             * indicator and starts its own upload, and each onImageUploaded call dismisses the
             * indicator once.
             */
            public final void handlePicsSelected(@NotNull List<String> pics) {
                //重新选择后清空旧的图片记录，逐张上传
                picMap.clear();
                ProofActivity activity = ProofActivity.this;
                for (String pic : pics) {
                    if (pic != null && pic.length() > 0) {
                        Boolean show = Boolean.TRUE;
                        activity.showLoading("", show, show);
                        ProofActivity.access$getPresenter(activity).uploadImage(pic);
                        // A null value marks the path as pending. A duplicate path in the list
                        // starts a second upload but keeps a single entry.
                        activity.getPicMap().put(pic, (String)null);
                    }
                }
            }

            @Override
            public Object invoke(Object pics) {
                this.handlePicsSelected((List)pics);
                return Unit.INSTANCE;
            }
        }

        ((SelectPicLayout)this.findCachedView(R.id.mSelectPicLayout)).setOnSelected(new PicsSelectedListener());

        final class PermissionDeniedListener extends Lambda implements Function1 {
            PermissionDeniedListener() {
                super(1);
            }

            /**
             * The dialog appears only when none of the three permissions is granted
             * (checkSelfPermission returns 0 for granted). If even one is granted, the picker
             * opens at once at the tapped position.
             */
            public final void handlePermissionRequest(int position) {
                if (ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.CAMERA") != 0
                        && ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0
                        && ContextCompat.checkSelfPermission(ProofActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // OK hands the same position to PermissionRequester, so the later request
                    // targets the slot that was tapped. Deny has no action.
                    TipDialog.Builder builder = new TipDialog.Builder()
                            .setTitle(ProofActivity.this.getResources().getString(R.string.permission_title))
                            .setMessage(ProofActivity.this.getResources().getString(R.string.permission_storage_message))
                            .setCancel(ProofActivity.this.getResources().getString(R.string.text_deny), null)
                            .setOk(ProofActivity.this.getResources().getString(R.string.text_allow),
                                    new PermissionRequester(ProofActivity.this, position));
                    FragmentManager fragmentManager = ProofActivity.this.getSupportFragmentManager();
                    builder.show(fragmentManager);
                } else {
                    ((SelectPicLayout)ProofActivity.this.findCachedView(R.id.mSelectPicLayout)).pickPictures(position);
                }

            }

            @Override
            public Object invoke(Object position) {
                this.handlePermissionRequest(((Number)position).intValue());
                return Unit.INSTANCE;
            }
        }

        ((SelectPicLayout)this.findCachedView(R.id.mSelectPicLayout)).setOnPermissionRequest(new PermissionDeniedListener());
    }

    /**
     * values() still contains null for paths whose upload has not reported back. Its order follows
     * HashMap iteration rather than selection order, and an empty map sends a null extra instead
     * of an empty array.
     */
    private static final void onConfirmClick(ProofActivity activity, View it) {
        Collection<String> pics = activity.picMap.values();
        String picsJson = !pics.isEmpty() ? (new Gson()).toJson(activity.picMap.values()) : null;
        Intent data = new Intent();
        data.putExtra(IntentKeys.INSTANCE.getIntentData(), picsJson);
        Unit unit = Unit.INSTANCE;
        // -1 is Activity.RESULT_OK, so the caller reads the JSON under the IntentData key.
        activity.setResult(-1, data);
        activity.finish();
    }

    private static final void onTopViewClick(ProofActivity activity, View it) {
        activity.finish();
    }

    //按id缓存控件，避免重复findViewById
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        // Only non-null lookups are cached. An id missing from the layout is searched again on
        // every call and yields null.
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @NotNull
    public final HashMap<String, String> getPicMap() {
        return this.picMap;
    }

    //上传成功后记录图片地址
    @Override
    public void onImageUploaded(@Nullable String url, @NotNull String key) {
        // Loading is dismissed for every result, but the URL is stored only while the key is still
        // in picMap. Results for paths dropped by a newer selection are therefore ignored.
        this.dismissLoading();
        if (this.picMap.containsKey(key)) {
            this.picMap.put(key, url);
        }

    }

    /**
     * A denial is ignored and the picker stays closed.
     */
    @Override
    public void onPermissionDenied(boolean showRationale) {
    }

    /**
     * Reopens the picker at the slot whose permission request succeeded.
     */
    @Override
    public void onPermissionGranted(int position) {
        ((SelectPicLayout)this.findCachedView(R.id.mSelectPicLayout)).pickPictures(position);
    }
}
