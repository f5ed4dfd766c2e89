/*
 * Full-screen image preview. initViews sizes a spacer view to the status bar height, makes the
 * arrow close the activity, reads a list of image URLs and a start index from the launching
 * Intent, and shows the images in a Banner through BannerImageAdapter. View lookups go through
 * findCachedViewById, which stores findViewById results in viewCache.
 */
package com.belriza.intl.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.config.IntentKeys;
import app.util.StatusBarUtil;
import app.mvp.BaseActivity;
import app.ui.banner.BannerImageAdapter;

import com.belriza.intl.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PreImgsActivity extends BaseActivity {


    private int currentPosition;
    @Nullable
    private BannerImageAdapter bannerAdapter;

    /**
     * Filled lazily by findCachedViewById and keyed by view id.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    @NotNull
    private ArrayList<String> imageUrls;

    public PreImgsActivity() {
        super();
        imageUrls = new ArrayList<>();
        viewCache = new LinkedHashMap<>();
    }

    private static final void onBackClick(PreImgsActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = findCachedViewById(R.id.mViewStatusBlock).getLayoutParams();
        // Gives the status block the status bar's height so the content below starts beneath the
        // bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        findCachedViewById(R.id.mViewStatusBlock).setLayoutParams(layoutParams);
        ((ImageView) findCachedViewById(R.id.mIvArrow)).setOnClickListener(view -> onBackClick(PreImgsActivity.this, view));
        ArrayList<String> imgs = getIntent().getStringArrayListExtra(IntentKeys.INSTANCE.getItImgs());
        // A missing extra becomes an empty list, so the adapter never receives null.
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        imageUrls = imgs;
        // Defaults to 0, the first image, when the launching Intent carries no index.
        currentPosition = getIntent().getIntExtra(IntentKeys.INSTANCE.getIntentIndex(), 0);
        bannerAdapter = new BannerImageAdapter(this);
        ((Banner) findCachedViewById(R.id.mBanner)).setAdapter(bannerAdapter);
        // The images are handed to the adapter here, and only afterwards is the start page
        // selected, so the banner has pages to move to.
        if (this.bannerAdapter != null) {
            this.bannerAdapter.setDatas(imageUrls);
        }
        ((Banner) findCachedViewById(R.id.mBanner)).setCurrentItem(currentPosition);
    }

    @Nullable
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // Only views that were found are stored. For example, the first lookup of mBanner calls
        // findViewById and stores the result, and later lookups return the stored view; an id that
        // is missing returns null and is searched again on the next call.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        } else {
            return view;
        }
    }
}
