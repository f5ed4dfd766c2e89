/*
 * Wraps an ActivityModule as a Factory so each get() asks the module for its Activity; a null from
 * the module throws a NullPointerException carrying the quoted message.
 */
package app.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvidesFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProvidesFactory(ActivityModule module) {
    this.module = module;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProvidesFactory(module);
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
