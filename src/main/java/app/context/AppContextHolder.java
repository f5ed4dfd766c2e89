/*
 * Lazily created single instance that implements AppContextProvider by forwarding each getter to a
 * delegate provider, and returns null from both getters while no delegate is set. getInstance
 * creates the instance under a class lock on first use and rechecks inside the lock, so concurrent
 * first calls build only one instance.
 */
package app.context;

import android.content.Context;

import sdk.Sdk;

public class AppContextHolder implements AppContextProvider {

    private static AppContextHolder instance;
    private AppContextProvider delegate;

    private AppContextHolder() {

    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public Sdk getSdk() {
        return delegate == null ? null : delegate.getSdk();
    }

    @Override
    public Context getContext() {
        return delegate == null ? null : delegate.getContext();
    }
}
