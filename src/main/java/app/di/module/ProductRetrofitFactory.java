/*
 * Builds the Retrofit for the product host: get() pulls a Retrofit.Builder and an OkHttpClient
 * from their providers and hands both to NetworkModule.provideProductRetrofit, rejecting a null
 * result with a NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProductRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ProductRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new ProductRetrofitFactory(module, builderProvider, clientProvider);
  }

  @Override
  public Retrofit get() {
    // Builder is obtained before client, matching the parameter order; each provider is asked once
    // per get() call, so any sharing of instances comes from the providers' own scoping.
    return Preconditions.checkNotNull(module.provideProductRetrofit(builderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
