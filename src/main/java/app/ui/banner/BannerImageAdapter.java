/*
 * Adapts a list of image strings to a banner carousel. onCreateHolder inflates item_banner_image
 * into an ImageHolder, and onBindView loads the string for each item into that holder's ImageView
 * through ImageLoadUtilsKt.loadImage. The Context given at construction is used both to inflate
 * layouts and to load images.
 */
package app.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.belriza.intl.R;
import com.youth.banner.adapter.BannerAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rx.ImageLoadUtilsKt;

public final class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.ImageHolder> {
    @NotNull
    private Context context;
    public BannerImageAdapter(@NotNull Context contxt) {
        super(null);
        this.context = contxt;
    }

    public BannerImageAdapter(@NotNull Context contxt, @Nullable List<String> urls) {
        super(urls);
        this.context = contxt;
    }

    @Override
    public void onBindView(@Nullable ImageHolder holder, @Nullable String data, int position, int payloadSize) {
        if(holder != null){
            ImageView imgView = holder.getImageView();
            if(imgView != null){
                ImageLoadUtilsKt.loadImage(imgView, context,data);
            }
        }
    }
    @Override
    @NotNull
    public ImageHolder onCreateHolder(@Nullable ViewGroup parent, int viewType){
        // attachToRoot is false because the RecyclerView attaches the item itself; parent is still
        // passed so the layout's own parameters are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, parent, false);
        return new ImageHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public final class ImageHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView imageView;
        public ImageHolder(@NotNull View view) {
            super(view);
            // The cast assumes mIvImg in item_banner_image is an ImageView; any other view type
            // there throws ClassCastException.
            View findViewById = view.findViewById(R.id.mIvImg);
            this.imageView = (ImageView) findViewById;
        }

        @NotNull
        public  final ImageView getImageView() {
            return this.imageView;
        }
    }
}
