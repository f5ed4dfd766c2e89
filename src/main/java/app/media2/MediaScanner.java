/*
 * Builds picture-selector media entries by listing the regular files of one directory. scanFiles
 * filters each file against the global SelectorConfig: media type, allowed MIME list, GIF flag,
 * size, duration and a custom filter. It reads dimensions and duration through MediaUtils and
 * fills a LocalMedia for each file that passes. scanFolder runs scanFiles, sorts the result by
 * added time and wraps it in a LocalMediaFolder whose cover, name and bucket come from the first
 * entry. Subfolders are never entered.
 */
package app.media2;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.interfaces.OnQueryFilterListener;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ValueOf;
import com.luck.picture.lib.utils.SortUtils;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 媒体扫描器
 */
public final class MediaScanner {

    /**
     * 扫描文件集合
     */
    public static ArrayList<LocalMedia> scanFiles(final Context context, final String folderPath) {
        // A null or empty path returns null, while a missing folder returns an empty list;
        // scanFolder treats both as no folder.
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }

        ArrayList<LocalMedia> items = new ArrayList<>();
        File folder = new File(folderPath);
        if (!folder.exists()) {
            return items;
        }

        // Only non-directory entries are kept. listFiles returns null on an I/O error or when the
        // path is not a directory, and that case is handled below.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });

        if (files == null) {
            return items;
        }

        final SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // One digest is reused for all files. digest() resets it after each call, so each id comes
        // from that file's path alone.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        for (File file : files) {
            // 扩展名支持
            String fileExt = MediaUtils.getMimeTypeFromMediaUrl(file.getAbsolutePath());

            // In image, video and audio modes the file must match that type and, if queryOnlyList
            // is non-empty, appear in it. Any other chooseMode applies neither check.
            if (config.chooseMode == SelectMimeType.ofImage()) {
                if (!PictureMimeType.isHasImage(fileExt)) {
                    continue;
                }
                if (config.queryOnlyList != null && config.queryOnlyList.size() > 0 && !config.queryOnlyList.contains(fileExt)) {
                    continue;
                }
            }
            else if (config.chooseMode == SelectMimeType.ofVideo()) {
                if (!PictureMimeType.isHasVideo(fileExt)) {
                    continue;
                }
                if (config.queryOnlyList != null && config.queryOnlyList.size() > 0 && !config.queryOnlyList.contains(fileExt)) {
                    continue;
                }
            } else if (config.chooseMode == SelectMimeType.ofAudio()) {
                if (!PictureMimeType.isHasAudio(fileExt)) {
                    continue;
                }
                if (config.queryOnlyList != null && config.queryOnlyList.size() > 0 && !config.queryOnlyList.contains(fileExt)) {
                    continue;
                }
            }
            // GIFs are dropped in every mode whenever isGif is false.
            if (!config.isGif && PictureMimeType.isHasGif(fileExt)) {
                continue;
            }

            String filePath = file.getAbsolutePath();
            long fileSize = file.length();
            // Empty files are skipped. So are files that vanished after listing, because length()
            // returns 0 for them.
            if (fileSize <= 0) {
                continue;
            }

            long fileId;
            if (md5 != null) {
                // getBytes uses the platform default charset. BigInteger(1, digest) is the
                // unsigned value of the 16-byte hash, and longValue keeps its low 64 bits, so the
                // id can be negative.
                md5.update(filePath.getBytes());
                fileId = new BigInteger(1, md5.digest()).longValue();
            } else {
                // Fallback when MD5 is unavailable: the last-modified time in whole seconds. For
                // example, 5000 ms gives 5.
                fileId = file.lastModified() / 1000;
            }

            // 文件夹id
            long fileFolderId = ValueOf.toLong(folder.getName().hashCode());

            // Added time is stored in seconds. A lastModified of 5999 ms becomes 5, because
            // integer division drops the remainder.
            long fileAddTime = file.lastModified() / 1000;

            final int fileWidth;
            final int fileHeight;
            long fileDuration = 0;

            // The type here is taken from the MIME type alone, not from chooseMode, so in an
            // all-types mode each file still gets the matching size reader.
            if (PictureMimeType.isHasVideo(fileExt)) {
                // Video
                MediaExtraInfo info = MediaUtils.getVideoSize(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
                fileDuration = info.getDuration();
            } else if (PictureMimeType.isHasAudio(fileExt)) {
                // Audio
                MediaExtraInfo info = MediaUtils.getAudioSize(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
                fileDuration = info.getDuration();
            } else {
                // Image
                MediaExtraInfo info = MediaUtils.getImageSize(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
            }

            // 过滤视频、音频的时间
            if (PictureMimeType.isHasVideo(fileExt) || PictureMimeType.isHasAudio(fileExt)) {
                if (config.filterVideoMinSecond > 0 &&
                        fileDuration < config.filterVideoMinSecond) {
                    continue;
                } else if (config.filterVideoMaxSecond > 0 &&
                        fileDuration > config.filterVideoMaxSecond) {
                    continue;
                } else if (fileDuration == 0) {
                    continue;
                }
            }

            LocalMedia item = LocalMedia.create();
            item.setId(fileId);
            item.setPath(filePath);
            item.setRealPath(filePath);
            item.setFileName(file.getName());
            item.setParentFolderName(folder.getName());
            item.setDuration(fileDuration);
            item.setChooseModel(config.chooseMode);
            item.setMimeType(fileExt);
            item.setWidth(fileWidth);
            item.setHeight(fileHeight);
            item.setSize(fileSize);
            item.setBucketId(fileFolderId);
            item.setDateAddedTime(fileAddTime);

            // The custom filter sees the fully built item, and returning true excludes it.
            OnQueryFilterListener matcher = config.onQueryFilterListener;
            if (matcher != null && matcher.onFilter(item)) {
                continue;
            }

            // When SdkVersionUtils.isQ() is true the file path is also used as the sandbox path;
            // otherwise the sandbox path is null.
            item.setSandboxPath(SdkVersionUtils.isQ() ? filePath : null);

            items.add(item);
        }

        return items;
    }

    /**
     * 扫描文件夹
     */
    public static LocalMediaFolder scanFolder(final Context context, final String folderPath) {
        // A null result and an empty list both mean nothing usable was found, so no folder is
        // returned.
        ArrayList<LocalMedia> items = scanFiles(context, folderPath);
        if (items == null || items.size() <= 0) {
            return null;
        }

        // Sorting decides which file becomes the cover: whatever item sortLocalMediaAddedTime
        // places at index 0.
        SortUtils.sortLocalMediaAddedTime(items);

        LocalMedia firstItem = items.get(0);

        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setFirstImagePath(firstItem.getPath());
        folder.setFolderName(firstItem.getParentFolderName());
        folder.setFirstMimeType(firstItem.getMimeType());
        folder.setBucketId(firstItem.getBucketId());
        // The count is the size of the filtered list, not the number of files in the directory.
        folder.setFolderTotalNum(items.size());
        folder.setData(items);

        return folder;
    }
}
