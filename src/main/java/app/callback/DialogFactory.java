/*
 * Declares one factory method that builds a Dialog for a given context.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;

public interface DialogFactory {

    Dialog createDialog(Context context);
}
