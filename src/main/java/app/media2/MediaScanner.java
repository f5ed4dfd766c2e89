package app.media2;

import android.content.Context;
import android.text.TextUtils;

import app.callback.MediaMatcher;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import utils.DeviceUtils;
import utils.FileUtils;
import utils.HashUtils;
import utils.MediaSorter;

import config.ConfigHolder;
import config.ImageDataSource;
import config.MediaTypes;
import config.ScanMode;

import entity.AlbumFolder;
import entity.MediaInfo;
import entity.MediaItem;

/**
 * 媒体扫描器
 */
public final class MediaScanner {

    /**
     * 扫描文件集合
     */
    public static ArrayList<MediaItem> scanFiles(final Context context, final String folderPath) {
        // Returns null only for a null or empty path. A missing folder or an unreadable listing
        // gives an empty list instead, and scanFolder treats both results as no folder.
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }

        ArrayList<MediaItem> items = new ArrayList<>();
        File folder = new File(folderPath);
        if (!folder.exists()) {
            return items;
        }

        // Only direct children that are not directories are scanned, so subfolders are never
        // descended into.
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });

        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return items;
        }

        final ImageDataSource config = ConfigHolder.getInstance().getConfig();
        // One digest instance serves every file, and digest() resets it after each use, so each id
        // depends on that file's path alone. If MD5 is unavailable, ids fall back to the
        // modification time in seconds.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        for (File file : files) {
            // 扩展名支持
            String fileExt = FileUtils.getFileType(file.getAbsolutePath());

            // In image, video or audio mode a file must be of that type. A non-empty format list
            // further limits it to the listed extensions, and a null or empty list allows every
            // extension of the type. Any other mode skips this check.
            if (config.mediaMode == ScanMode.ofImage()) {
                if (!MediaTypes.isImage(fileExt)) {
                    continue;
                }
                if (config.imageFormats != null && config.imageFormats.size() > 0 && !config.imageFormats.contains(fileExt)) {
                    continue;
                }
            }
            else if (config.mediaMode == ScanMode.ofVideo()) {
                if (!MediaTypes.isVideo(fileExt)) {
                    continue;
                }
                if (config.videoFormats != null && config.videoFormats.size() > 0 && !config.videoFormats.contains(fileExt)) {
                    continue;
                }
            } else if (config.mediaMode == ScanMode.ofAudio()) {
                if (!MediaTypes.isAudio(fileExt)) {
                    continue;
                }
                if (config.audioFormats != null && config.audioFormats.size() > 0 && !config.audioFormats.contains(fileExt)) {
                    continue;
                }
            }
            // This check applies in every mode.
            if (!config.includeOptionalType && MediaTypes.isOptionalType(fileExt)) {
                continue;
            }

            String filePath = file.getAbsolutePath();
            long fileSize = file.length();
            // Empty files are dropped before any metadata is read.
            if (fileSize <= 0) {
                continue;
            }

            long fileId;
            if (md5 != null) {
                md5.update(filePath.getBytes());
                // The 16-byte MD5 becomes a positive BigInteger, and longValue keeps only its low
                // 8 bytes, so the id can still be negative.
                fileId = new BigInteger(1, md5.digest()).longValue();
            } else {
                fileId = file.lastModified() / 1000;
            }

            // 文件夹id
            long fileFolderId = HashUtils.toLong(folder.getName().hashCode());

            // Seconds, not milliseconds, so 12_345 ms becomes 12.
            long fileAddTime = file.lastModified() / 1000;

            final int fileWidth;
            final int fileHeight;
            long fileDuration = 0;

            // Metadata is chosen by extension, not by scan mode. Anything that is neither video
            // nor audio is read as an image.
            if (MediaTypes.isVideo(fileExt)) {
                // Video
                MediaInfo info = FileUtils.getVideoInfo(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
                fileDuration = info.getDuration();
            } else if (MediaTypes.isAudio(fileExt)) {
                // Audio
                MediaInfo info = FileUtils.getAudioInfo(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
                fileDuration = info.getDuration();
            } else {
                // Image
                MediaInfo info = FileUtils.getImageInfo(context, filePath);
                fileWidth = info.getWidth();
                fileHeight = info.getHeight();
            }

            // 过滤视频、音频的时间
            if (MediaTypes.isVideo(fileExt) || MediaTypes.isAudio(fileExt)) {
                // A bound of 0 disables that side. A zero duration is rejected even when no bounds
                // are set.
                if (config.minDuration > 0 &&
                        fileDuration < config.minDuration) {
                    continue;
                } else if (config.maxDuration > 0 &&
                        fileDuration > config.maxDuration) {
                    continue;
                } else if (fileDuration == 0) {
                    continue;
                }
            }

            MediaItem item = MediaItem.create();
            item.setId(fileId);
            item.setPath(filePath);
            item.setRealPath(filePath);
            item.setFileName(file.getName());
            item.setParentFolderName(folder.getName());
            item.setDuration(fileDuration);
            item.setMediaMode(config.mediaMode);
            item.setFileType(fileExt);
            item.setWidth(fileWidth);
            item.setHeight(fileHeight);
            item.setSize(fileSize);
            // The bucket id comes from the folder name only, so same-named folders under different
            // parents share it.
            item.setBucketId(fileFolderId);
            item.setDateAdded(fileAddTime);

            MediaMatcher matcher = config.mediaMatcher;
            // A matcher hit excludes the item. The matcher sees every field except the compat
            // path.
            if (matcher != null && matcher.matches(item)) {
                continue;
            }

            item.setCompatPath(DeviceUtils.isCompatPathEnabled() ? filePath : null);

            items.add(item);
        }

        return items;
    }

    /**
     * 扫描文件夹
     */
    public static AlbumFolder scanFolder(final Context context, final String folderPath) {
        // Both null and an empty list mean there is no folder to show.
        ArrayList<MediaItem> items = scanFiles(context, folderPath);
        if (items == null || items.size() <= 0) {
            return null;
        }

        // Sorting must come before reading index 0, because the first item after sorting supplies
        // the cover path and file type. Name and bucket id are the same for every item, since all
        // come from one folder.
        MediaSorter.sort(items);

        MediaItem firstItem = items.get(0);

        AlbumFolder folder = new AlbumFolder();
        folder.setFirstPath(firstItem.getPath());
        folder.setFolderName(firstItem.getParentFolderName());
        folder.setFirstFileType(firstItem.getFileType());
        folder.setBucketId(firstItem.getBucketId());
        folder.setCount(items.size());
        folder.setItems(items);

        return folder;
    }
}
