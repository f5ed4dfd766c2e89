/*
 * Supplies an Android Context and an Sdk instance to callers.
 */
package app.context;

import android.content.Context;

import sdk.Sdk;

public interface AppContextProvider {
    Context getContext();
    Sdk getSdk();
}
