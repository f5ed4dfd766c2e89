/*
 * Inflates a list item layout against its parent ViewGroup without attaching it.
 */
package app.util2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import org.jetbrains.annotations.NotNull;

/**
 * ViewGroup 扩展方法
 */

public final class ViewGroupExtKt {

    /**
     * 获取item的layout
     */
    @NotNull
    public static final View getItemView(@NotNull ViewGroup viewGroup, @LayoutRes int layoutResId) {
        // Passing the parent with attachToRoot false gives the root the parent's layout params
        // while leaving the actual adding to the caller, such as a RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return view;
    }
}
