/*
 * Module whose constructor only checks that the given Fragment is non-null; it keeps no state and
 * provides no bindings.
 */
package app.di.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Module
public final class FragmentModule {
    public FragmentModule(@NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }
}
