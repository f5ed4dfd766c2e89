/*
 * Supplies WxApis by pulling a Retrofit from the injected provider and passing it to
 * NetworkModule.provideWxApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.WxApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WxApisFactory implements Factory<WxApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WxApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<WxApis> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new WxApisFactory(module, retrofitProvider);
  }

  @Override
  public WxApis get() {
    // The Retrofit is fetched on every get(), so whether callers share one instance depends on how
    // retrofitProvider is scoped.
    return Preconditions.checkNotNull(module.provideWxApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
