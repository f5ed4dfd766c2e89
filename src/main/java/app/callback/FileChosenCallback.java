/*
 * Declares one hook that gets a context, an action, a type string and a key/value listener to
 * answer through.
 */
package app.callback;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import android.content.Context;

public interface FileChosenCallback {

    void onFileChosen(Context context, String action, String type,
            OnKeyValueResultCallbackListener call);
}
