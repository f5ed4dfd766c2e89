package app.callback;

import android.content.Context;

/**
 * Handles a chosen file's action and type, reporting back through call.
 */
public interface FileChosenCallback {

    void onFileChosen(Context context, String action, String type,
            ResultListener call);
}
