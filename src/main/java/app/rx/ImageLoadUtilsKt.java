/*
 * Glide helpers load a URL or file path into an ImageView with placeholder, circle or
 * rounded-corner styling, and further helpers start activities with optional extras and route
 * banners and products to detail screens. openBanner reads an id from the banner's jump path,
 * wraps it in a ProductBean and hands it to openProductDetail. That method, like
 * openProductDetailById, puts the id as a string and the source type into a Bundle and picks
 * ClothDetailActivity for type 1 and FabricDetailActivity otherwise. The detail helpers cast their
 * Context to Activity, so callers must pass one.
 */
package app.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.belriza.intl.R;
import com.belriza.intl.model.bean.Banner;
import com.belriza.intl.model.bean.JumpParams;
import com.belriza.intl.model.bean.JumpPath;
import com.belriza.intl.model.bean.ProductBean;
import com.belriza.intl.ui.product.ClothDetailActivity;
import com.belriza.intl.ui.product.FabricDetailActivity;

import app.config.IntentKeys;
import app.media.PhoneDialer;
import app.ui.list.ToastHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.MultiTransformation;

public final class ImageLoadUtilsKt {
    /**
     * The default icon shows while loading and remains if the load fails.
     */
    public static final void loadImage(@NotNull ImageView $this$loadImage, @NotNull Context context, @Nullable String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.icon_default)
                .error(R.drawable.icon_default)
                .into($this$loadImage);
    }

    public static final void loadCircleImage(@NotNull ImageView $this$loadCircleImage, @NotNull Context context, @Nullable String url) {
        // No placeholder or error drawable is set here, unlike loadImage.
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into($this$loadCircleImage);
    }

    public static final void loadRoundedImage(@NotNull ImageView $this$loadRoundedImage, @NotNull Context context, @Nullable String url, int radius) {
        // radius goes through PhoneDialer.dpToPx before use. CenterCrop runs first, so the corners
        // are rounded on the image already cropped to the view's shape.
        final int dp = PhoneDialer.INSTANCE.dpToPx(context, radius);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(dp))))
                .into($this$loadRoundedImage);
    }

    public static final void loadBottomRoundedImage(@NotNull ImageView $this$loadBottomRoundedImage, @NotNull Context context, @Nullable String url, int radius) {
        final int dp = PhoneDialer.INSTANCE.dpToPx(context, radius);
        // Margin 0 and CornerType.BOTTOM round only the two bottom corners. loadTopRoundedImage
        // differs only in using TOP.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(dp, 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.BOTTOM))))
                .into($this$loadBottomRoundedImage);
    }

    public static final void loadTopRoundedImage(@NotNull ImageView $this$loadTopRoundedImage, @NotNull Context context, @Nullable String url, int radius) {
        final int dp = PhoneDialer.INSTANCE.dpToPx(context, radius);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(),
                        new jp.wasabeef.glide.transformations.RoundedCornersTransformation(dp, 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP))))
                .into($this$loadTopRoundedImage);
    }

    public static final void loadFileImage(@NotNull ImageView $this$loadFileImage, @NotNull Context context, @Nullable String url, boolean isCirCle) {
        // circleCrop applies only when isCirCle is true. A null url becomes File(""), whose
        // lastModified is 0L, so all null loads share one fixed signature.
        final RequestOptions options = isCirCle ? new RequestOptions().circleCrop() : new RequestOptions();
        // The file's modification time keys the cache, so a changed file is reloaded
        Glide.with(context)
                .load(url)
                .apply(options)
                .signature(new com.bumptech.glide.signature.ObjectKey(new File(url == null ? "" : url).lastModified()))
                .into($this$loadFileImage);
    }

    /**
     * Extras are copied only for a non-null bundle. The result returns to this activity's
     * onActivityResult, tagged with requestCode.
     */
    public static final void startActivityForResultWithExtras(@NotNull Activity $this$startActivityForResultWithExtras, int requestCode, @NotNull Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent($this$startActivityForResultWithExtras, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        $this$startActivityForResultWithExtras.startActivityForResult(intent, requestCode);
    }

    /**
     * A mask with bit value 2 set marks bundle as omitted and sets it to null before delegating.
     */
    public static void startActivityWithExtras$default(Activity activity, Class cls, Bundle bundle, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            bundle = null;
        }
        startActivityWithExtras(activity, cls, bundle);
    }

    public static final void startActivityWithExtras(@NotNull Activity $this$startActivityWithExtras, @NotNull Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent($this$startActivityWithExtras, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        $this$startActivityWithExtras.startActivity(intent);
    }

    public static final void startFragmentActivity(@NotNull Fragment $this$startFragmentActivity, @NotNull Class<?> cls, @Nullable Bundle bundle) {
        // The Intent is built from the fragment's own context, and the fragment, not its activity,
        // starts it.
        Intent intent = new Intent($this$startFragmentActivity.getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        $this$startFragmentActivity.startActivity(intent);
    }

    /**
     * A mask with bit value 2 set nulls the bundle, the same default handling as
     * startActivityWithExtras$default.
     */
    public static void startFragmentActivity$default(Fragment fragment, Class cls, Bundle bundle, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            bundle = null;
        }
        startFragmentActivity(fragment, cls, bundle);
    }

    public static final void openBanner(@NotNull Context $this$openBanner, @Nullable Banner data) {
        long id;
        ProductBean item;
        if (data != null) {
            // Jump type 1 uses source type 2 and so reaches FabricDetailActivity. Type 2 uses
            // source type 1 and reaches ClothDetailActivity. A null banner or any other type does
            // nothing.
            switch (data.getJumpType()) {
                case 1: {
                    JumpPath jumpPath = data.parseJumpPath();
                    JumpParams params = (jumpPath == null) ? null : jumpPath.parseParams();
                    // A missing path or missing params collapse to id 0, which ends the call
                    // without opening anything.
                    id = (params == null) ? 0L : params.getId();
                    if (id == 0L) {
                        return;
                    }
                    item = new ProductBean();
                    item.setSourceType(2);
                    item.setId(id);
                    openProductDetail($this$openBanner, item);
                    return;
                }
                case 2: {
                    JumpPath jumpPath = data.parseJumpPath();
                    JumpParams params = (jumpPath == null) ? null : jumpPath.parseParams();
                    id = (params == null) ? 0L : params.getId();
                    if (id == 0L) {
                        return;
                    }
                    item = new ProductBean();
                    item.setSourceType(1);
                    item.setId(id);
                    openProductDetail($this$openBanner, item);
                    return;
                }
            }
        }
    }

    public static final void openProductDetail(@NotNull Context $this$openProductDetail, @Nullable ProductBean bean) {
        if (bean != null) {
            // The cast throws ClassCastException when the context is not an Activity, for example
            // an application context.
            Activity activity = (Activity) $this$openProductDetail;
            Bundle bundle = new Bundle();
            // The id travels as a string, so id 42 is stored as "42". Source type 1 opens
            // ClothDetailActivity, and every other value opens FabricDetailActivity.
            bundle.putString(IntentKeys.INSTANCE.getIntentData(), String.valueOf(bean.getId()));
            bundle.putInt(IntentKeys.INSTANCE.getIntentCenterType(), bean.getSourceType());
            if (bean.getSourceType() == 1) {
                startActivityWithExtras(activity, ClothDetailActivity.class, bundle);
            } else {
                startActivityWithExtras(activity, FabricDetailActivity.class, bundle);
            }
        }
    }

    public static final void openProductDetailById(@NotNull Context $this$openProductDetailById, @NotNull String id, int sourceType) {
        Activity activity = (Activity) $this$openProductDetailById;
        final IntentKeys intentKeys = IntentKeys.INSTANCE;
        Bundle bundle = new Bundle();
        // Uses the same two keys as openProductDetail, so the detail screens read either caller's
        // extras the same way.
        bundle.putString(intentKeys.getIntentData(), id);
        bundle.putInt(intentKeys.getIntentCenterType(), sourceType);
        if (sourceType == 1) {
            startActivityWithExtras(activity, ClothDetailActivity.class, bundle);
        } else {
            startActivityWithExtras(activity, FabricDetailActivity.class, bundle);
        }
    }

    public static final void reportEvent(@NotNull Activity $this$reportEvent, @Nullable String eventName) {
        // Shows the event name as a toast. A null name shows an empty string.
        ToastHelper.Companion.show(eventName == null ? "" : eventName);
    }

    public static final void reportFragmentEvent(@NotNull Fragment $this$reportFragmentEvent, @Nullable String eventName) {
        ToastHelper.Companion.show(eventName == null ? "" : eventName);
    }
}
