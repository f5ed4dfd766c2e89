/*
 * Binds one media item in a picker grid and shows its duration as a text label. The constructor
 * finds the label and applies optional style overrides from the selector's main style: a left
 * drawable, text size, text colour, background and layout rules. Each override is applied only
 * when the matching StyleUtils check accepts the value, so the layout's own look is kept
 * otherwise. bindData lets the base holder bind the item first and then writes the formatted
 * duration.
 */
package app.picture.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.holder.BaseRecyclerMediaHolder;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.StyleUtils;

public class DurationViewHolder extends BaseRecyclerMediaHolder {

    private final TextView durationView;

    public DurationViewHolder(@NonNull View itemView, SelectorConfig adapterListener) {
        super(itemView, adapterListener);
        durationView = itemView.findViewById(R.id.tv_duration);
        SelectMainStyle pictureStyle = selectorConfig.selectorStyle.getSelectMainStyle();
        int duration_drawable = pictureStyle.getAdapterDurationDrawableLeft();
        if (StyleUtils.checkStyleValidity(duration_drawable)) {
            durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(duration_drawable, 0, 0, 0);
        }
        int duration_size = pictureStyle.getAdapterDurationTextSize();
        if (StyleUtils.checkSizeValidity(duration_size)) {
            durationView.setTextSize(duration_size);
        }
        int duration_text_color = pictureStyle.getAdapterDurationTextColor();
        if (StyleUtils.checkStyleValidity(duration_text_color)) {
            durationView.setTextColor(duration_text_color);
        }
        int duration_bg = pictureStyle.getAdapterDurationBackgroundResources();
        if (StyleUtils.checkStyleValidity(duration_bg)) {
            durationView.setBackgroundResource(duration_bg);
        }
        // The array holds RelativeLayout rule verbs. They are applied only when the label sits in
        // a RelativeLayout. The default bottom alignment is removed first so the configured rules
        // can place the label elsewhere.
        int[] margin = pictureStyle.getAdapterDurationGravity();
        if (StyleUtils.checkArrayValidity(margin) && durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) durationView.getLayoutParams())
                    .removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int m : margin) {
                ((RelativeLayout.LayoutParams) durationView.getLayoutParams()).addRule(m);
            }
        }
    }

    @Override
    public void bindData(LocalMedia item, int position) {
        super.bindData(item, position);
        // The text is set on every bind because holders are reused, so a label from an earlier
        // item would otherwise stay.
        durationView.setText(DateUtils.formatDurationTime(item.getDuration()));
    }
}
