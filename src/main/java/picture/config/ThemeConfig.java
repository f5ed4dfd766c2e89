/*
 * Holds title-bar, text, button and color settings for the picture module's theme: strings for
 * title, subtitle and side labels, int values for colors, sizes and drawable resources, and an
 * enabled flag. Only getters are present; enabled starts true while every other field keeps its
 * Java default.
 */
package picture.config;

/**
 * 主题设置
 */
public class ThemeConfig {
    /**
     * String fields start null, so getTitle, getSubtitle, getLeftText and getRightText may return
     * null.
     */
    private String title;  
    private String subtitle;  
    private String leftText;  
    private int leftTextColor;
    private int rightTextColor;
    private  int iconSize ;  
    private String rightText;
    private int rightTextSize;
    private int rightIconRes ;
    /**
     * Color fields start at 0, which as an ARGB int is fully transparent.
     */
    private int titleBarColor;
    private int textSize;
    private int backgroundColor;
    private int dividerColor;
    private int titleBarHeight;
    private int titleColor;
    private int statusBarColor;
    private int navIconRes;
    private int navIconSize;
    private int buttonRes;
    private int buttonColor;
    private int buttonTextColor;
    private int buttonTextSize;

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    public int getNavIconSize() {
        return navIconSize;
    }

    public int getIconSize() {
        return iconSize;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextSize() {
        return rightTextSize;
    }

    public String getLeftText() {
        return leftText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getRightIconRes() {
        return rightIconRes;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public int getNavIconRes() {
        return navIconRes;
    }

    /**
     * Declared among the getters but initialized to true, so isEnabled reports true on a new
     * instance, unlike every other field here.
     */
    private boolean enabled = true;

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Resource-id fields such as buttonRes start at 0, which Android treats as no resource.
     */
    public int getButtonRes() {
        return buttonRes;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    /**
     * Size fields are plain ints; no unit conversion is done here.
     */
    public int getButtonTextSize() {
        return buttonTextSize;
    }

}
