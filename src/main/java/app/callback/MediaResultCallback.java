/*
 * Declares one hook that hands over chosen LocalMedia items with a context, action, code, count, a
 * maxMb value, a scene string and two flags.
 */
package app.callback;

import android.content.Context;

import java.util.ArrayList;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaResultCallback {

    void onMediaSelected(Context context, int action, int code, int count,
                         long maxMb, String scene, boolean isRelease,
                         ArrayList<LocalMedia> medias, boolean isFinish);

}
