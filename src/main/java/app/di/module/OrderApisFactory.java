/*
 * Supplies OrderApis by pulling a Retrofit from the injected provider and passing it to
 * NetworkModule.provideOrderApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.OrderApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderApisFactory implements Factory<OrderApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OrderApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<OrderApis> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new OrderApisFactory(module, retrofitProvider);
  }

  @Override
  public OrderApis get() {
    // The Retrofit is fetched on every get(), so whether callers share one instance depends on how
    // retrofitProvider is scoped.
    return Preconditions.checkNotNull(module.provideOrderApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
