package app.picture.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.R;

import app.picture.entity.MediaItem;
import app.picture.listener.AdapterListener;
import app.picture.style.PictureStyle;
import app.picture.utils.TextFormatter;
import app.picture.utils.ValueUtils;

/**
 * Shows a media item's duration label, styled from the main picture style when the style supplies
 * values.
 */
public class DurationViewHolder extends BaseMediaViewHolder {

    private final TextView durationView;

    public DurationViewHolder(@NonNull View itemView, AdapterListener adapterListener) {
        super(itemView, adapterListener);
        durationView = itemView.findViewById(R.id.tv_duration);
        // Each style value is applied only when it passes its ValueUtils check, so values that
        // fail keep the layout's own look.
        PictureStyle pictureStyle = config.style.getMainStyle();
        int duration_drawable = pictureStyle.getDurationDrawableLeft();
        if (ValueUtils.isValidStyle(duration_drawable)) {
            durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(duration_drawable, 0, 0, 0);
        }
        int duration_size = pictureStyle.getDurationTextSize();
        if (ValueUtils.isValidSize(duration_size)) {
            durationView.setTextSize(duration_size);
        }
        int duration_text_color = pictureStyle.getDurationTextColor();
        if (ValueUtils.isValidStyle(duration_text_color)) {
            durationView.setTextColor(duration_text_color);
        }
        int duration_bg = pictureStyle.getDurationBackground();
        if (ValueUtils.isValidStyle(duration_bg)) {
            durationView.setBackgroundResource(duration_bg);
        }
        // Custom rules replace the default bottom alignment. ALIGN_PARENT_BOTTOM is removed first
        // so it cannot conflict with the added rules.
        int[] margin = pictureStyle.getDurationRules();
        // Rules can only be added to RelativeLayout params; with any other parent the label keeps
        // its layout position.
        if (ValueUtils.isValidArray(margin) && durationView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) durationView.getLayoutParams())
                    .removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int m : margin) {
                ((RelativeLayout.LayoutParams) durationView.getLayoutParams()).addRule(m);
            }
        }
    }

    @Override
    public void bind(MediaItem item, int position) {
        super.bind(item, position);
        // Text is rebound on every bind because holders are reused for other items.
        durationView.setText(TextFormatter.formatDuration(item.getDuration()));
    }
}
