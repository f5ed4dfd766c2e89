/*
 * Base for dialog fragments that take their theme and layout from abstract getters and place their
 * window either centered at a fixed width or along the bottom edge at full width. onCreateDialog
 * builds a title-less Dialog with that theme, and onCreateView inflates getLayoutRes.
 * onViewCreated applies the cancelable flag and then calls initViews followed by initData, and
 * onActivityCreated resizes and positions the window. The position, outside-touch flag, cancelable
 * flag and width are fixed in the constructor and read across these callbacks.
 */
package com.belriza.intl.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.media.PhoneDialer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    /**
     * width matters only for CENTER, where it goes through PhoneDialer.dpToPx before becoming the
     * window width; BOTTOM ignores it.
     */
    public BaseDialogFragment(@NotNull DialogPosition dialogPosition,
            boolean cancelOnTouchOutside, boolean cancelable, int width) {
        Intrinsics.checkNotNullParameter(dialogPosition, "dialogPosition");
        this.dialogPosition = dialogPosition;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.cancelable = cancelable;
        this.width = width;
    }

    public enum DialogPosition {
        CENTER, BOTTOM
    }

    @NotNull
    private final DialogPosition dialogPosition;
    private final boolean cancelOnTouchOutside;
    private final boolean cancelable;
    private final int width;
    @Nullable
    private View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Zeroes the decor padding so the window size set below is not reduced by it.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        // params stays null when there is no window, and then every assignment in the switch is
        // skipped.
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        switch (dialogPosition) {
            case CENTER:
                if (params != null) {
                    // Example: a width of 280 gives a window dpToPx(280) pixels wide, centered,
                    // with its height wrapping the content.
                    params.width = PhoneDialer.INSTANCE.dpToPx(width);
                }
                if (params != null) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                if (params != null) {
                    params.gravity = Gravity.CENTER;
                }
                break;
            case BOTTOM:
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                if (params != null) {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                }
                break;
        }
        if (window != null) {
            // Writes the changed attributes back to the window so the new size and gravity take
            // effect.
            window.setAttributes(params);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Dialog dialog = new Dialog(activity, getThemeRes());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the outside-touch rule is set here; the general cancelable flag is applied later in
        // onViewCreated through setCancelable.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    protected abstract int getThemeRes();

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated against container without attaching, leaving the fragment framework to place
        // the view in the dialog.
        rootView = inflater.inflate(getLayoutRes(), container, false);
        getActivity();
        return rootView;
    }

    protected abstract int getLayoutRes();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Applied before initViews so subclasses see the final cancelable state; initData runs
        // only after the views are prepared.
        setCancelable(cancelable);
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();
}
