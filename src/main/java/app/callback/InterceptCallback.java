package app.callback;

import android.content.Context;

import androidx.annotation.Nullable;

import app.entity.MediaItem;
import app.picker.PickerOptions;

/**
 * Returns true to stop the default handling of a media item, which may be null.
 */
public interface InterceptCallback {

    boolean shouldIntercept(Context context, @Nullable MediaItem item,
            PickerOptions mediaData, int position);

}
