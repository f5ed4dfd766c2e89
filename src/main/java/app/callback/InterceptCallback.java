/*
 * Declares a yes/no hook that gets a context, a LocalMedia item that may be null, the selector
 * config and a position.
 */
package app.callback;

import android.content.Context;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorConfig;

public interface InterceptCallback {

    boolean shouldIntercept(Context context, @Nullable LocalMedia item,
            SelectorConfig mediaData, int position);

}
