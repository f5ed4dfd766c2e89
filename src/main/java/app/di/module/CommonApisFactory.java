/*
 * Supplies CommonApis by first pulling a Retrofit from the injected provider and then passing it
 * to NetworkModule.provideCommonApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.CommonApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonApisFactory implements Factory<CommonApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<CommonApis> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CommonApisFactory(module, retrofitProvider);
  }

  @Override
  public CommonApis get() {
    // The Retrofit is fetched anew on every get(), so whether callers share one instance depends
    // on how retrofitProvider itself is scoped.
    return Preconditions.checkNotNull(module.provideCommonApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
