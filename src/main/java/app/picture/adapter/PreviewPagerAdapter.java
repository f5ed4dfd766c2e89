/*
 * Backs a swipeable preview with one page per LocalMedia, choosing an image, video or audio holder
 * by mime type. Each holder is stored by position when it is bound, so callers can ask whether
 * that page is playing, show the play button, pause a video, reset the cover scale or release
 * every holder. The holders' own attach and detach hooks are driven from the adapter's window
 * callbacks. The preview listener is handed to every holder as it is bound.
 */
package app.picture.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import java.util.LinkedHashMap;
import java.util.List;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.InjectResourceSource;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;

public class PreviewPagerAdapter extends RecyclerView.Adapter<BasePreviewHolder> {

    private List<LocalMedia> items;
    /**
     * Maps each position to the last holder bound there. Entries are overwritten on rebinding and
     * are not removed when a view detaches.
     */
    private final LinkedHashMap<Integer, BasePreviewHolder> holders = new LinkedHashMap<>();
    private final SelectorConfig config;
    private BasePreviewHolder.OnPreviewEventListener previewListener;

    public PreviewPagerAdapter(SelectorConfig config) {
        this.config = config;
    }

    /**
     * Stores the list as given, without a refresh. A null list gives a count of 0.
     */
    public void setItems(List<LocalMedia> items) {
        this.items = items;
    }

    public void setPreviewListener(BasePreviewHolder.OnPreviewEventListener previewListener) {
        this.previewListener = previewListener;
    }

    /**
     * Calls release on every recorded holder. The map itself is left as it is.
     */
    public void releaseAll() {
        for (Integer key : holders.keySet()) {
            BasePreviewHolder holder = holders.get(key);
            if (holder != null) {
                holder.release();
            }
        }
    }


    public BasePreviewHolder getHolder(int position) {
        return holders.get(position);
    }

    public LocalMedia getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }


    /**
     * Reports false when no holder has been recorded for that position.
     */
    public boolean isPlayingAt(int position) {
        BasePreviewHolder holder = getHolder(position);
        return holder != null && holder.isPlaying();
    }


    /**
     * Only a video holder that is not playing gets its play button shown. Other holder types are
     * left unchanged.
     */
    public void showOverlay(int position) {
        BasePreviewHolder holder = getHolder(position);
        if (holder instanceof PreviewVideoHolder && !holder.isPlaying()) {
            ((PreviewVideoHolder) holder).ivPlayButton.setVisibility(View.VISIBLE);
        }
    }


    public void pauseAt(int position) {
        BasePreviewHolder holder = getHolder(position);
        if (holder instanceof PreviewVideoHolder) {
            ((PreviewVideoHolder) holder).onPause();
        }
    }

    @NonNull
    @Override
    public BasePreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types follow getItemViewType: 2 is video, 3 is audio, anything else is image. Each
        // type tries an injected layout first and falls back to the built-in one when the lookup
        // returns 0.
        if (viewType == 2) {
            int layoutResId = InjectResourceSource.getLayoutResource(parent.getContext(), 8, config);
            return BasePreviewHolder.generate(parent, viewType, layoutResId != 0 ? layoutResId : R.layout.ps_preview_video);
        } else if (viewType == 3) {
            int layoutResId = InjectResourceSource.getLayoutResource(parent.getContext(), 10, config);
            return BasePreviewHolder.generate(parent, viewType, layoutResId != 0 ? layoutResId : R.layout.ps_preview_audio);
        } else {
            int layoutResId = InjectResourceSource.getLayoutResource(parent.getContext(), 7, config);
            return BasePreviewHolder.generate(parent, viewType, layoutResId != 0 ? layoutResId : R.layout.ps_preview_image);

        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BasePreviewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onBindViewHolder(@NonNull BasePreviewHolder holder, int position) {
        // The listener is set before bindData, so events raised while binding already reach it.
        holder.setOnPreviewEventListener(previewListener);
        LocalMedia item = getItem(position);
        // The holder is recorded before binding, so getHolder returns it even while bindData is
        // still running.
        holders.put(position, holder);
        holder.bindData(item, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Video is tested before audio, so a mime type matching both becomes a video page.
        if (PictureMimeType.isHasVideo(items.get(position).getMimeType())) {
            return 2;
        } else if (PictureMimeType.isHasAudio(items.get(position).getMimeType())) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BasePreviewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }


    public void resetScale(int position) {
        BasePreviewHolder holder = getHolder(position);
        if (holder != null) {
            LocalMedia item = getItem(position);
            // An item with no known size, meaning width and height both 0, is fitted whole. Any
            // other item is cropped to fill.
            if (item.getWidth() == 0 && item.getHeight() == 0) {
                holder.coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }


}
