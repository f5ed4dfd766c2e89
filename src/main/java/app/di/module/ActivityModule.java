/*
 * Holds the Activity passed to its constructor and hands that same instance out as the
 * activity-scoped Activity binding; a null argument is rejected when the module is built.
 */
package app.di.module;

import android.app.Activity;

import com.belriza.intl.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Module
public final class ActivityModule {

    @NotNull
    private Activity activity;

    public ActivityModule(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    @NotNull
    public final Activity provideActivity() {
        return this.activity;
    }
}
