/*
 * Read-only bundle of picture-selection options: mime type, crop sizes and ratio, preview and
 * thumbnail sizes, span and column counts, paging, duration and count limits, theme and animation
 * resources, and switches such as crop, camera, compress and single mode. The class has getters
 * only, so a new instance gives 0 for ints, false for booleans and null for strings and arrays.
 */
package picture.config;

/**
 * 主要配置属性
 */
public class PictureStyle {
    private String mimeType;  
    private int cropHeight;  
    private int cropWidth;
    private int cropGravity;
    private int count;
    private int cropRatio;
    private int pageCount;  
    private int previewAlpha;
    private int previewRadius;
    private String spanText;  
    private int offset;
    private int shadow;  
    /**
     * Array fields have no initializer and stay null until assigned; their getters return them
     * without copying.
     */
    private int[] cropSizes;  
    private int limit;
    private int radius;
    private int height;  
    private String filePath;
    private int previewPadding;
    private int[] thumbnailSizes;
    private String label;  
    private int[] previewSizes;  
    private int layout;
    private int index;
    private int rotation;  
    private int width;
    private int elevation;
    private int maxSize;
    private int[] imageSpans;

    private int spanCount;

    private int sortOrder;
    private int selectMode;
    private int quality;
    private int maxCount;
    private int tint;
    private int maxVideoDuration;
    private int videoMaxSecond;
    private int pageSize;

    private int maxDuration;

    private int minCount;
    private int minDuration;
    private int themeRes;
    private int requestCode;
    private int pageStyle;

    private int columnCount;

    private int gridSize;

    private boolean singleMode;

    /**
     * The explicit false equals the default a boolean field gets anyway.
     */
    private boolean galleryEnabled=false;

    private boolean cropEnabled;

    private boolean previewable;

    private boolean clip;

    private boolean cameraEnabled;

    private boolean compress;

    /**
     * 0 on a new instance, which Android treats as no resource.
     */
    private int animResId; 

    public int getWidth() {
        return width;
    }

    public int getGridSize() {
        return gridSize;
    }

    public int getCount() {
        return count;
    }

    /**
     * maxCount, minCount, count and limit are independent fields; no ordering between them is
     * enforced.
     */
    public int getMaxCount() {
        return maxCount;
    }

    public int getOffset() {
        return offset;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getLimit() {
        return limit;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getLabel() {
        return label;
    }

    public int getHeight() {
        return height;
    }

    public int getAnimResId() {
        return animResId;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this object's state.
     */
    public int[] getThumbnailSizes() {
        return thumbnailSizes;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isPreviewable() {
        return previewable;
    }

    /**
     * Same as getThumbnailSizes: null when unset, shared when set.
     */
    public int[] getPreviewSizes() {
        return previewSizes;
    }

    public int getPreviewRadius() {
        return previewRadius;
    }

    /**
     * Null on a new instance, like the other String getters.
     */
    public String getMimeType() {
        return mimeType;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * videoMaxSecond and maxVideoDuration, like maxDuration and minDuration, are separate fields;
     * each getter returns only its own value.
     */
    public int getVideoMaxSecond() {
        return videoMaxSecond;
    }

    public int getCropGravity() {
        return cropGravity;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getLayout() {
        return layout;
    }

    public int getIndex() {
        return index;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getTint() {
        return tint;
    }

    public int[] getImageSpans() {
        return imageSpans;
    }

    public int getRadius() {
        return radius;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public int getShadow() {
        return shadow;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public int getElevation() {
        return elevation;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getQuality() {
        return quality;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    /**
     * Returned as stored, with no link to cropWidth or cropHeight.
     */
    public int getCropRatio() {
        return cropRatio;
    }

    /**
     * Boolean switches start false, and this class has no setter to turn them on.
     */
    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public boolean isClip() {
        return clip;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    /**
     * The cropSizes array is shared with the caller, not copied.
     */
    public int[] getCropSizes() {
        return cropSizes;
    }

    public int getPreviewPadding() {
        return previewPadding;
    }

    public int getPreviewAlpha() {
        return previewAlpha;
    }

    /**
     * Returns false on a new instance, matching its explicit initializer.
     */
    public boolean isGalleryEnabled() {
        return galleryEnabled;
    }

    public String getSpanText() {
        return spanText;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * compress starts false like the other switches.
     */
    public boolean isCompress() {
        return compress;
    }
}
