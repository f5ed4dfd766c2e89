/*
 * Feeds a banner carousel. onCreateHolder inflates one image view per page. onBindView logs the
 * image value, loads the image either with rounded bottom corners or plain, depending on the
 * rounded flag, and then attaches a click listener. Clicks pass through dispatchClick to the
 * optional callback set by setOnItemClickListener, so the callback can be set or replaced after
 * pages are bound.
 */
package app.product.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.Logger;
import app.rx.ImageLoadUtilsKt;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.Banner;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MineBannerAdapter extends BannerAdapter<Banner, MineBannerAdapter.BannerViewHolder> {

    /**
     * Optional click callback; when it is null, taps on a banner do nothing.
     */
    private @Nullable
    Function1<? super Banner, Unit> onItemClickListener;

    private @NotNull
    Context context;

    /**
     * Only Boolean.TRUE selects rounded loading; null and FALSE both load the plain image.
     */
    private final @Nullable Boolean rounded;

    public MineBannerAdapter(@NotNull Context contxt, @NotNull List<Banner> mDatas, @Nullable Boolean rounded) {
        super(mDatas);
        Intrinsics.checkNotNullParameter(contxt, "contxt");
        Intrinsics.checkNotNullParameter(mDatas, "mDatas");
        this.context = contxt;
        this.rounded = rounded;
    }

    /**
     * Fills in default arguments: when the bit with value 4 is set in defaultsMask, rounded is
     * replaced with FALSE; the marker argument is unused.
     */
    public MineBannerAdapter(Context context, List list, Boolean bool, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, list, (defaultsMask & 4) != 0 ? Boolean.FALSE : bool);
    }

    /**
     * Reads the listener at click time rather than at bind time, so a later setOnItemClickListener
     * also affects pages already bound.
     */
    private static final void dispatchClick(MineBannerAdapter this$0, Banner bannerBean, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super Banner, Unit> unaryFunction = this$0.onItemClickListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(bannerBean);
        }
    }

    @Override
    public void onBindView(@Nullable BannerViewHolder holder, @Nullable Banner bannerBean, int position, int size) {
        // Every bind logs the banner's image value, or null when the banner is null.
        Logger.logErrorDefault(Logger.INSTANCE, Intrinsics.stringPlus("banner img = ", bannerBean == null ? null : bannerBean.getImg()), null, 2, null);
        if (Intrinsics.areEqual(this.rounded, Boolean.TRUE)) {
            if (holder != null) {
                ImageView bannerImage = holder.getBannerImage();
                if (bannerImage != null) {
                    // A null banner passes a null image to the loader instead of skipping the
                    // load.
                    ImageLoadUtilsKt.loadBottomRoundedImage(bannerImage, this.context, bannerBean == null ? null : bannerBean.getImg(), 10);
                }
            }
        } else if (holder != null) {
            ImageView bannerImage2 = holder.getBannerImage();
            if (bannerImage2 != null) {
                ImageLoadUtilsKt.loadImage(bannerImage2, this.context, bannerBean == null ? null : bannerBean.getImg());
            }
        }
        if (holder != null) {
            ImageView bannerImage3 = holder.getBannerImage();
            if (bannerImage3 != null) {
                // Each bind replaces the previous listener, so a recycled view always reports the
                // banner it currently shows.
                bannerImage3.setOnClickListener(view -> {
                    dispatchClick(this, bannerBean, view);
                });
            }
        }
    }

    @Override
    public @NotNull BannerViewHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the holder's view
        // itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.banner_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BannerViewHolder(view);
    }

    public final void setOnItemClickListener(@Nullable Function1<? super Banner, Unit> unaryFunction) {
        this.onItemClickListener = unaryFunction;
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter; it caches the imgBanner
     * view, which is looked up once at creation.
     */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final @NotNull
        ImageView bannerImage;

        public BannerViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(MineBannerAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.imgBanner);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.imgBanner)");
            this.bannerImage = (ImageView) findViewById;
        }

        public final @NotNull
        ImageView getBannerImage() {
            return this.bannerImage;
        }
    }
}
