/*
 * Exposes NetworkModule.provideRetrofitBuilder as a Factory; each get() delegates to the module,
 * which returns a new Retrofit.Builder, and a null result throws a NullPointerException with the
 * quoted message.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public RetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module) {
    return new RetrofitBuilderFactory(module);
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
