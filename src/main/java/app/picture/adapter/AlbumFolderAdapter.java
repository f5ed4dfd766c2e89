/*
 * Supplies a RecyclerView with one row per media folder, showing a cover, the folder name with its
 * item count, and a tag marker. A row is drawn as selected when its bucket id matches the folder
 * held in config.currentLocalMediaFolder, so that shared config decides the highlight. Row layout
 * and colours come from an injected layout resource or the selector style in the same config. A
 * tap on a row goes to the registered OnResultCallback with the bound position and folder. setData
 * only stores the list, so the caller must trigger a refresh after calling it.
 */
package app.picture.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.InjectResourceSource;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMediaFolder;
import app.callback.OnResultCallback;
import com.luck.picture.lib.style.AlbumWindowStyle;

public class AlbumFolderAdapter extends RecyclerView.Adapter<AlbumFolderAdapter.FolderViewHolder> {

    /**
     * Stays null until setData is called; getItemCount then reports 0 and getData hands back a new
     * empty list.
     */
    private List<LocalMediaFolder> folders;
    private final SelectorConfig config;
    private OnResultCallback itemClickListener;

    public AlbumFolderAdapter(SelectorConfig config) {
        this.config = config;
    }


    public void setData(List<LocalMediaFolder> albumFolders) {
        // Copies the list, so later edits to the caller's list do not change what the adapter
        // shows. No notify call is made here.
        folders = new ArrayList<>(albumFolders);
    }

    public List<LocalMediaFolder> getData() {
        // Once data is set, this returns the adapter's own list, so edits to it change the rows
        // directly. Before that, the empty list it returns is not kept.
        return folders == null ? new ArrayList<>() : folders;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        final LocalMediaFolder folder = folders.get(position);
        String name = folder.getFolderName();
        int imageNum = folder.getFolderTotalNum();
        String imagePath = folder.getFirstImagePath();
        // INVISIBLE rather than GONE keeps the tag's space in the row, so the layout is the same
        // whether or not the tag shows.
        holder.tagText.setVisibility(folder.isSelectTag() ? View.VISIBLE : View.INVISIBLE);
        LocalMediaFolder selectedFolder = config.currentLocalMediaFolder;
        // Rows are matched by bucket id, not by object identity, so a separate copy of the same
        // folder still highlights. When no current folder is set, no row is selected.
        holder.itemView.setSelected(selectedFolder != null && folder.getBucketId() == selectedFolder.getBucketId());
        // Audio folders show a fixed placeholder instead of loading a cover from the first path.
        if (PictureMimeType.isHasAudio(folder.getFirstMimeType())) {
            holder.coverImage.setImageResource(R.drawable.ps_audio_placeholder);
        } else {

            ImageEngine imageLoader = config.imageEngine;
            if (imageLoader != null) {
                imageLoader.loadAlbumCover(holder.itemView.getContext(), imagePath, holder.coverImage);
            }
        }
        Context context = holder.itemView.getContext();
        // The format resource gets two arguments, the name and then the count. For example, a
        // folder with 12 items fills both slots.
        holder.nameText.setText(context.getString(R.string.ps_camera_roll_num, name, imageNum));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }

                // The position is the one captured when this row was bound, and it is passed with
                // the folder it pointed to then.
                itemClickListener.onResult(position, folder);
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A result of 0 means no injected layout was found, so the built-in folder item layout is
        // used.
        int layoutId = InjectResourceSource.getLayoutResource(parent.getContext(), 6, config);
        if (layoutId == 0) {
            layoutId = R.layout.ps_album_folder_item;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FolderViewHolder(itemView);
    }

    public void setOnItemClickListener(OnResultCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return folders == null ? 0 : folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView tagText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.first_image);
            nameText = itemView.findViewById(R.id.tv_folder_name);
            tagText = itemView.findViewById(R.id.tv_select_tag);


            // Style values are applied once, when the holder is created. A value of 0, or a size
            // of 0 or less, leaves the layout's own setting unchanged.
            AlbumWindowStyle themeStyle = config.selectorStyle.getAlbumWindowStyle();
            int bgResId = themeStyle.getAlbumAdapterItemBackground();
            if (bgResId != 0) {
                itemView.setBackgroundResource(bgResId);
            }

            int iconResId = themeStyle.getAlbumAdapterItemSelectStyle();
            if (iconResId != 0) {
                tagText.setBackgroundResource(iconResId);
            }

            int textTitleColorResId = themeStyle.getAlbumAdapterItemTitleColor();
            if (textTitleColorResId != 0) {
                nameText.setTextColor(textTitleColorResId);
            }

            int textSize = themeStyle.getAlbumAdapterItemTitleSize();
            if (textSize > 0) {
                nameText.setTextSize(textSize);
            }
        }
    }

}
