/*
 * Declares one hook that gets a context, an action string and a key/value listener to send its
 * result through.
 */
package app.callback;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import android.content.Context;

public interface ActionCallback {

    void onAction(Context context, String action, OnKeyValueResultCallbackListener call);
}
