/*
 * A full-width dropdown lists the album folders through AlbumFolderAdapter, backed by a
 * SelectorConfig that also holds the current media selection. Folders are supplied with
 * setFolders, which also caps the list height. Showing the popup fades in a dimmed background and
 * re-tags the folders that contain selected media. Dismissal is deferred to the background view's
 * next posted frame, and the dismissing flag keeps repeated taps from running that sequence twice.
 */
package app.picture.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

import java.util.List;

import app.picture.adapter.AlbumFolderAdapter;
import app.callback.OnResultCallback;

import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.DensityUtil;

import com.luck.picture.lib.config.SelectorConfig;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 相册文件夹选择窗口
 */

public class FolderPopup extends PopupWindow {
    private final Context context;
    private View backgroundView;
    /**
     * This is true between the first dismiss call and the deferred real dismissal, and it is reset
     * on each show.
     */
    private boolean dismissing = false;
    /**
     * Source of the current selection that refreshSelection reads.
     */
    private SelectorConfig dataSource;

    /**
     * This is 60% of the screen height, for example 1200 px on a 2000 px screen, and it applies
     * only when there are more than 8 folders.
     */
    private int maxHeight;

    private RecyclerView folderList;
    private AlbumFolderAdapter folderAdapter;

    public static FolderPopup create(Context context, SelectorConfig dataSource) {
        return new FolderPopup(context, dataSource);
    }


    public interface PopupStateListener {
        void onShow();

        void onDismiss();
    }

    private PopupStateListener popupListener;

    public void setPopupStateListener(PopupStateListener listener) {
        this.popupListener = listener;
    }


    public FolderPopup(Context context, SelectorConfig dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        // The content view must be set before initViews, because initViews looks up its children
        // there.
        setContentView(LayoutInflater.from(context).inflate(
                R.layout.ps_window_folder, null));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        // Being focusable and touchable outside lets a tap outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initViews();
    }

    private void initViews() {
        // The value is truncated by the int cast, for example 0.6 × 1999 = 1199.4 becomes 1199.
        maxHeight = (int) (DensityUtil.getScreenHeight(context) * 0.6);

        folderList = (RecyclerView) getContentView().findViewById(R.id.folder_list);
        backgroundView = getContentView().findViewById(R.id.rootViewBg);
        folderList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        folderAdapter = new AlbumFolderAdapter(dataSource);
        folderList.setAdapter(folderAdapter);
        // A tap on the dimmed background goes through the overridden dismiss, so the fade and the
        // listener run as well.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getContentView().findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root closes the popup only when SdkVersionUtils.isMinM() holds, and
                // does nothing otherwise.
                if (SdkVersionUtils.isMinM()) {
                    dismiss();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFolders(List<LocalMediaFolder> folders) {
        // A full notifyDataSetChanged is used because the whole list is replaced.
        folderAdapter.setData(folders);
        folderAdapter.notifyDataSetChanged();

        //文件夹超过8项时限制列表为最大高度，否则以wrap_content显示
        ViewGroup.LayoutParams lp = folderList.getLayoutParams();
        // For example, 9 folders fix the height at maxHeight, while 8 or fewer let the list wrap
        // its content.
        lp.height = folders.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void dismiss() {
        // A dismiss that arrives while one is pending is ignored, which prevents a second listener
        // call and a second posted close.
        if (dismissing) return;
        // The background is hidden and the listener told at once, but the window itself closes
        // only when the posted runnable runs.
        backgroundView.setAlpha(0);
        if (popupListener != null) popupListener.onDismiss();
        dismissing = true;

        //延迟到下一帧再真正关闭窗口
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                // This calls PopupWindow's own dismiss, bypassing the override so the deferral is
                // not repeated, and then clears the flag.
                FolderPopup.super.dismiss();
                dismissing = false;
            }
        });
    }

    /**
     * Each folder is untagged first and then tagged if any selected media has that folder's name
     * as its parent. Any folder with bucket id -1 is also tagged as soon as at least one item is
     * selected. For example, two photos selected from "Camera" tag "Camera" and the -1 folder and
     * untag all others. The work is folders × selections.
     */
    public void refreshSelection() {
        List<LocalMediaFolder> folders = folderAdapter.getData();

        for (int f = 0; f < folders.size(); f++) {
            LocalMediaFolder folder = folders.get(f);
            folder.setSelectTag(false);
            folderAdapter.notifyItemChanged(f);
            for (int i = 0; i < dataSource.getSelectCount(); i++) {
                LocalMedia media = dataSource.getSelectedResult().get(i);
                if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName()) || folder.getBucketId() == -1) {
                    folder.setSelectTag(true);
                    folderAdapter.notifyItemChanged(f);
                    break;
                }
            }
        }
    }

    /**
     * 文件夹列表
     */
    public List<LocalMediaFolder> getFolders() {
        return folderAdapter.getData();
    }

    /**
     * 所有图片的总数
     */
    public int getImageCount() {
        // The count is read from the first folder's total, and the result is 0 when there are no
        // folders.
        return getFolderCount() > 0 ? getFolder(0).getFolderTotalNum() : 0;
    }

    /**
     * 按索引获取文件夹，越界时返回null
     */
    public LocalMediaFolder getFolder(int index) {
        // An index of size or larger gives null, but a negative index reaches List.get and throws
        // IndexOutOfBoundsException.
        return folderAdapter.getData().size() > 0 && index < folderAdapter.getData().size()
                ? folderAdapter.getData().get(index)
                : null;
    }

    /**
     * 文件夹的数量
     */
    public int getFolderCount() {
        return folderAdapter.getData().size();
    }

    /**
     * The callback is handed straight to the adapter as its item-click listener.
     */
    public void setAlbumSelectListener(OnResultCallback adapter) {
        folderAdapter.setOnItemClickListener(adapter);
    }


    @Override
    public void showAsDropDown(View anchor) {
        // With no folders, nothing is shown, so no listener call and no fade happen.
        if (getFolders() == null || getFolders().size() == 0) return;

        // When SdkVersionUtils.isN() holds, the popup is placed by hand just below the anchor
        // using window coordinates. For example, an anchor at y 100 with height 50 puts it at y
        // 150.
        if (SdkVersionUtils.isN()) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
        // The flag is reset so that a dismiss from an earlier showing cannot block the next one.
        dismissing = false;
        if (popupListener != null) popupListener.onShow();
        // The background fades from its cleared alpha back to 1 over 250 ms after a 250 ms delay.
        backgroundView.animate().alpha(1).setDuration(250).setStartDelay(250).start();
        // Selection tags are rebuilt on every show, because the selection may have changed while
        // the popup was hidden.
        refreshSelection();
    }
}
