/*
 * Adapts ApplicationModule to the Factory interface: every get() returns module.provideApp(), and
 * a null result raises a NullPointerException with the quoted message instead of being passed on.
 */
package app.di.module;

import com.belriza.intl.app.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvidesFactory implements Factory<App> {
  private final ApplicationModule module;

  public AppProvidesFactory(ApplicationModule module) {
    this.module = module;
  }

  public static Factory<App> create(ApplicationModule module) {
    return new AppProvidesFactory(module);
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(module.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
