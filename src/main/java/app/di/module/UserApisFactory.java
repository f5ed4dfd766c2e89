/*
 * Supplies UserApis by pulling a Retrofit from the injected provider and passing it to
 * NetworkModule.provideUserApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.UserApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApisFactory implements Factory<UserApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<UserApis> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new UserApisFactory(module, retrofitProvider);
  }

  @Override
  public UserApis get() {
    // The Retrofit is fetched on every get(), so whether callers share one instance depends on how
    // retrofitProvider is scoped.
    return Preconditions.checkNotNull(module.provideUserApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
