package com.belriza.intl.ui.view.effect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A rounded button whose background colours are set from code: bgColor[0] is the normal colour,
 * bgColor[1] the pressed one. Highlighted, the colour draws an outline around a white face and the
 * text keeps its own colour; otherwise the colour fills the button. Disabled it is drawn faded.
 */
public class EffectColorButton extends AppCompatTextView {
    @NotNull
    private int[] bgColor = new int[]{Color.parseColor("#405AE3"), Color.parseColor("#99405AE3")};
    private boolean highlight;

    public EffectColorButton(@NotNull Context context) {
        this(context, null);
    }

    public EffectColorButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectColorButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // A background set from attributes is kept until setBgColor or setHighlight replaces it.
        if (getBackground() == null) {
            applyColors(false);
        }
    }

    public final void setBgColor(@NotNull int[] colors) {
        // Stored as given; the background is rebuilt with the current highlight.
        this.bgColor = colors;
        applyColors(highlight);
    }

    public final void setHighlight(boolean highlight) {
        applyColors(highlight);
    }

    /**
     * Draws the background from bgColor, as an outline when highlight is true, else filled.
     */
    public final void applyColors(boolean highlight) {
        this.highlight = highlight;
        // An empty array falls back to grey; a single colour also serves as the pressed one.
        int normal = bgColor.length > 0 ? bgColor[0] : Color.GRAY;
        int pressed = bgColor.length > 1 ? bgColor[1] : normal;
        StateListDrawable states = new StateListDrawable();
        // The pressed state must be added first: the empty state set matches every state, and the
        // first match wins.
        states.addState(new int[]{android.R.attr.state_pressed}, face(pressed, highlight));
        states.addState(new int[]{}, face(normal, highlight));
        setBackground(states);
    }

    @NotNull
    private GradientDrawable face(int color, boolean outlined) {
        GradientDrawable drawable = new GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        // 20dp corners.
        drawable.setCornerRadius(20 * density);
        if (outlined) {
            drawable.setColor(Color.WHITE);
            // At least 1px, e.g. density 0.75 still gives 1px, and 2.625 gives 2px.
            drawable.setStroke(Math.max(1, (int) density), color);
        } else {
            drawable.setColor(color);
        }
        return drawable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The alpha also fades the text.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
