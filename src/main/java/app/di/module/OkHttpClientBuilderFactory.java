/*
 * Exposes NetworkModule.provideOkHttpClientBuilder as a Factory; each get() delegates to the
 * module, which returns a new OkHttpClient.Builder, and a null result throws a
 * NullPointerException with the quoted message.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public OkHttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new OkHttpClientBuilderFactory(module);
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(module.provideOkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
