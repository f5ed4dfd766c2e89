/*
 * Plain holder of option values for the picture module: counts, limits, camera and video settings,
 * sort options and result flags. Values are read through getters; resultEnabled is the one field
 * here with a setter. Fields have no initializers, so a new instance reports 0, false or null.
 */
package picture.config;

/**
 * 设置参数
 */
public class ExtraConfig {
    private int bubbleCount;
    private String previewTitle;  
    private String cameraDir;  
    private int sortMode;  
    private int hideLimit;
    private int checkedLimit;
    private int selectLimit;
    private int checkedCount;
    private boolean originalEnabled;
    private boolean resultEnabled;
    private int selectedCount;  
    private int videoQuality;
    private int minCropSize;
    private int maxCropSize;
    private boolean autoPlay;
    private int displayMode;
    private int previewIndex;
    private int sortOrder;
    private int cameraQuality;
    private int cameraType;
    private int resultCode;

    /**
     * False until setResultEnabled(true) is called.
     */
    public boolean isResultEnabled() {
        return resultEnabled;
    }

    public void setResultEnabled(boolean resultEnabled) {
        this.resultEnabled = resultEnabled;
    }

    public int getBubbleCount() {
        return bubbleCount;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public int getHideLimit() {
        return hideLimit;
    }

    public int getPreviewIndex() {
        return previewIndex;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * String getters return null on a new instance, so callers may get null.
     */
    public String getCameraDir() {
        return cameraDir;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public int getCheckedLimit() {
        return checkedLimit;
    }

    /**
     * Boolean options start false.
     */
    public boolean isOriginalEnabled() {
        return originalEnabled;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getCameraQuality() {
        return cameraQuality;
    }

    /**
     * No check ties maxCropSize to minCropSize; each int is returned as stored.
     */
    public int getMaxCropSize() {
        return maxCropSize;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getMinCropSize() {
        return minCropSize;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public int getSortMode() {
        return sortMode;
    }

    /**
     * sortOrder sits beside sortMode; both are returned as stored ints with no range check.
     */
    public int getSortOrder() {
        return sortOrder;
    }
}
