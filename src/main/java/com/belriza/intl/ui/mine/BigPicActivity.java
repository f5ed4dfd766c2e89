/*
 * Shows one image, whose URL arrives as an intent extra, in a zoomable PhotoView, and closes the
 * activity when the image is tapped. initViews stores the URL, loads it through loadImage and
 * attaches the click listener. Views are looked up through the id-keyed viewCache.
 */
package com.belriza.intl.ui.mine;

import android.view.View;

import app.config.IntentKeys;
import app.mvp.BaseActivity;
import app.rx.ImageLoadUtilsKt;

import com.github.chrisbanes.photoview.PhotoView;
import com.belriza.intl.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BigPicActivity extends BaseActivity {
    @Nullable
    private String imageUrl;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Click handler for the photo. The tapped view is ignored and the activity finishes.
     */
    private static final void onPhotoClick(BigPicActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Override
    protected void initViews() {
        this.imageUrl = this.getIntent().getStringExtra(IntentKeys.INSTANCE.getIntentUrl());
        PhotoView image = (PhotoView)this.findViewCached(R.id.mImage);
        ImageLoadUtilsKt.loadImage(image, this, this.imageUrl);
        ((PhotoView)this.findViewCached(R.id.mImage)).setOnClickListener((view) -> {
            BigPicActivity.onPhotoClick(this, view);
        });
    }

    /**
     * Returns the cached view for the id, or looks it up and caches it. An id with no view returns
     * null and is not cached.
     */
    @Nullable
    public View findViewCached(int id) {
        Map cache = this.viewCache;
        View view;
        View found;
        if ((view = (View) cache.get(id)) == null) {
            View candidate = this.findViewById(id);
            if ((found = candidate) == null) {
                return null;
            }

            cache.put(id, found);
            view = found;
        }

        return (View) view;
    }
}
