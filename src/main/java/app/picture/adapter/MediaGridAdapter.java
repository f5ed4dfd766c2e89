/*
 * Drives a media picker grid whose rows come from a list of LocalMedia, with an optional camera
 * cell placed first. When showCamera is on, every adapter position is one ahead of its list index,
 * and each method that touches the list subtracts that offset. The view type is chosen from the
 * item's mime type and picks the layout, with injected layouts allowed except for the camera.
 * Holders are built by BaseRecyclerMediaHolder.generate and are given the item click listener. The
 * camera cell only forwards its tap to openCameraClick.
 */
package app.picture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;

import java.util.ArrayList;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.InjectResourceSource;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;

public class MediaGridAdapter extends RecyclerView.Adapter<BaseRecyclerMediaHolder> {

    private PictureImageGridAdapter.OnItemClickListener clickListener;
    private boolean showCamera;
    private final SelectorConfig config;
    /**
     * Starts empty and never becomes null, because setItems ignores null.
     */
    private ArrayList<LocalMedia> items = new ArrayList<>();
    private final Context context;


    public MediaGridAdapter(Context context, SelectorConfig config) {
        this.config = config;
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<LocalMedia> items) {
        if (items != null) {
            // Keeps the caller's list itself rather than a copy, so later changes to it show up on
            // the next refresh.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * No refresh is triggered here. Because this changes the item count and shifts every position,
     * the caller must notify the adapter.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }


    public ArrayList<LocalMedia> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setOnItemClickListener(PictureImageGridAdapter.OnItemClickListener l) {
        this.clickListener = l;
    }


    @Override
    public int getItemCount() {
        // The camera cell adds one row. For example, 5 items with the camera shown give a count of
        // 6.
        return showCamera ? items.size() + 1 : items.size();
    }

    // View types: 1 camera, 2 image, 3 video, 4 audio
    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0) {
            return 1;
        }

        // Undoes the camera offset. For example, with the camera shown, position 3 maps to item 2.
        int itemPosition = showCamera ? position - 1 : position;
        String mimeType = items.get(itemPosition).getMimeType();
        // Video is checked before audio, so a mime type matching both is treated as video.
        if (PictureMimeType.isHasVideo(mimeType)) {
            return 3;
        } else if (PictureMimeType.isHasAudio(mimeType)) {
            return 4;
        }
        return 2;
    }

    @NonNull
    @Override
    public BaseRecyclerMediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseRecyclerMediaHolder.generate(parent, viewType, getLayoutRes(viewType), config);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerMediaHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // The camera cell has no item bound to it and only gets a click handler.
        if (viewType == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.openCameraClick();
                    }
                }
            });
        } else {


            int currentPosition = showCamera ? position - 1 : position;
            holder.bindData(items.get(currentPosition), currentPosition);
            holder.setOnItemClickListener(clickListener);
        }
    }

    /**
     * Expects an adapter position, which already includes the camera offset when the camera cell
     * is shown.
     */
    public void notifyItem(int position) {
        notifyItemChanged(position);
    }


    /**
     * The camera layout is fixed. Video, audio and image cells first ask InjectResourceSource for
     * a custom layout and fall back to the built-in one when it returns 0.
     */
    private int getLayoutRes(int itemViewType) {
        int layoutRes;
        if (itemViewType == 1) {
            layoutRes = R.layout.ps_item_grid_camera;
        } else if (itemViewType == 3) {
            layoutRes = InjectResourceSource.getLayoutResource(context, 4, config);
            if (layoutRes == 0) {
                layoutRes = R.layout.ps_item_grid_video;
            }
        } else if (itemViewType == 4) {
            layoutRes = InjectResourceSource.getLayoutResource(context, 5, config);
            if (layoutRes == 0) {
                layoutRes = R.layout.ps_item_grid_audio;
            }
        } else {
            layoutRes = InjectResourceSource.getLayoutResource(context, 3, config);
            if (layoutRes == 0) {
                layoutRes = R.layout.ps_item_grid_image;
            }
        }
        return layoutRes;
    }


    public interface OnMediaClickListener {

        void onCameraClick();

        int onSelectChanged(View image, int position, LocalMedia media);

        void onItemClick(View view, int position, LocalMedia media);

        void onItemLongClick(View v, int position);
    }

}
