/*
 * Gives access to the picture module's style, theme, picture, extra and animation settings,
 * returning a default object when a field is unset.
 */
package picture.config;

import com.luck.picture.lib.style.AlbumWindowStyle;

/**
 * 配置管理器
 */
public class ConfigHolder {
    private AlbumWindowStyle styleConfig;
    private PictureStyle pictureConfig;
    private ThemeConfig themeConfig;
    private AnimationConfig animationConfig;
    private ExtraConfig extraConfig;

    public AlbumWindowStyle getStyleConfig() {
        // A null field yields a fresh default on every call, so edits to the returned object are
        // not kept.
        return styleConfig == null ? new AlbumWindowStyle() : styleConfig;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig == null ? new ThemeConfig() : themeConfig;
    }

    public PictureStyle getPictureConfig() {
        return pictureConfig == null ? new PictureStyle() : pictureConfig;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig == null ? new ExtraConfig() : extraConfig;
    }

    public AnimationConfig getAnimationConfig() {
        // Unlike the other getters, this default is cached, so later calls return the same object.
        if (animationConfig == null) {
            animationConfig = AnimationConfig.defaultAnimation();
        }
        return animationConfig;
    }
}
