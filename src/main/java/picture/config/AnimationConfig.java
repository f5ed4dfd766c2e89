/*
 * Pair of enter and exit animation resource ids, plus a copy of the values it was built with.
 */
package picture.config;

import androidx.annotation.AnimRes;

import com.luck.picture.lib.R;

/**
 * 页面切换动画
 */
public class AnimationConfig {
    @AnimRes
    public int enterAnimDefault;
    @AnimRes
    public int exitAnimDefault;
    @AnimRes
    public int enterAnim;
    @AnimRes
    public int exitAnim;

    public AnimationConfig(@AnimRes int enterAnim, @AnimRes int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        // The defaults keep the constructor values, so enterAnim and exitAnim can be reassigned
        // while the originals stay available.
        this.enterAnimDefault = enterAnim;
        this.exitAnimDefault = exitAnim;
    }

    public static AnimationConfig defaultAnimation() {
        // Uses the library's ps_anim_enter and ps_anim_exit resources.
        return new AnimationConfig(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
    }
}
