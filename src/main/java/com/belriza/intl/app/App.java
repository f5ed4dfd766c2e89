/*
 * Keeps process-wide state for the app. onCreate stores the running object in a static field,
 * initializes Realm and registers with WechatPay, and other code reaches that object through
 * Companion.getInstance. The same object lazily builds one AppComponent, and getDataManager takes
 * its ApiFacade from it. Live activities are tracked in a set that addActivity fills and
 * removeActivity empties, so finishActivitiesExceptMain can close every tracked activity except
 * MainActivity ones.
 */
package com.belriza.intl.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.api.ApiFacade;
import app.common.WechatPay;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di.module.ApplicationModule;

import com.belriza.intl.ui.main.MainActivity;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;

import androidx.multidex.MultiDex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Set only in onCreate and null until then; Companion.getInstance throws while it is null.
     */
    private static App instance;

    @Nullable
    private AppComponent appComponent;

    /**
     * Created on the first addActivity call; while it is still null, finishActivitiesExceptMain
     * does nothing.
     */
    @Nullable
    private Set<Activity> activities;

    public static final App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // Runs during attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate executes.
        MultiDex.install(base);
    }

    public final void addActivity(@NotNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        if (activities == null) {
            activities = new HashSet<>();
        }
        Set<Activity> set = activities;
        if (set != null) {
            set.add(act);
        }
    }

    @NotNull
    public final ApiFacade getDataManager() {
        AppComponent appComponent = this.getAppComponent();
        Intrinsics.checkNotNull(appComponent);
        return appComponent.getAccountApi();
    }

    @Nullable
    public final AppComponent getAppComponent() {
        if (appComponent == null) {
            // Built on the first call and reused afterwards; it hands the static instance to
            // ApplicationModule, so the first call must come after onCreate has assigned it.
            appComponent = DaggerAppComponent.builder().appModule(new ApplicationModule(instance)).build();
        }
        return appComponent;
    }

    public final void finishActivitiesExceptMain() {
        if (activities != null) {
            Intrinsics.checkNotNull(activities);
            synchronized (activities) {
                for (Activity activity : activities) {
                    // Only activities of other types are finished; MainActivity instances stay
                    // open and stay in the set.
                    if (!(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
            }
        }
    }

    public final void removeActivity(@NotNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        if (activities != null && activities != null) {
            activities.remove(act);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getAppComponent and Companion.getInstance work from this point on.
        instance = this;
        Realm.init(getApplicationContext());
        WechatPay.INSTANCE.register(this);

    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final App getInstance() {
            App it = App.getInstance();
            // Turns a missing instance into an uninitialized-property exception instead of
            // returning null.
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return it;
        }
    }
}
