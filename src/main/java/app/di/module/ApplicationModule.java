/*
 * Keeps the App instance given at construction and supplies it as the singleton App binding;
 * constructing the module with null fails at once through the parameter check.
 */
package app.di.module;

import com.belriza.intl.app.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Module
public final class ApplicationModule {

    @NotNull
    private App application;

    public ApplicationModule(@NotNull App application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }

    @Provides
    @Singleton
    @NotNull
    public final App provideApp() {
        return this.application;
    }
}
