/*
 * Supplies ProductApis by pulling a Retrofit from the injected provider and passing it to
 * NetworkModule.provideProductApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.ProductApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductApisFactory implements Factory<ProductApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ProductApis> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductApisFactory(module, retrofitProvider);
  }

  @Override
  public ProductApis get() {
    // The Retrofit is fetched on every get(), so whether callers share one instance depends on how
    // retrofitProvider itself is scoped.
    return Preconditions.checkNotNull(module.provideProductApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
