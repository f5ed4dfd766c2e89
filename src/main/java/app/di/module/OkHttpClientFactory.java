/*
 * Produces the configured OkHttpClient: get() obtains a builder from builderProvider and passes it
 * to NetworkModule.provideOkHttpClient, which adds cache, interceptors and timeouts before
 * building.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module becomes a NullPointerException here rather than being returned
    // to callers.
    return Preconditions.checkNotNull(module.provideOkHttpClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
