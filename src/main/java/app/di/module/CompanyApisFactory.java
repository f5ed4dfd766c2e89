/*
 * Supplies CompanyApis by pulling a Retrofit from the injected provider and passing it to
 * NetworkModule.provideCompanyApis; a null service causes a NullPointerException with the quoted
 * message.
 */
package app.di.module;

import com.belriza.intl.model.http.api.CompanyApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CompanyApisFactory implements Factory<CompanyApis> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CompanyApisFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<CompanyApis> create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CompanyApisFactory(module, retrofitProvider);
  }

  @Override
  public CompanyApis get() {
    // The Retrofit is fetched on every get(), so whether callers share one instance depends on how
    // retrofitProvider itself is scoped.
    return Preconditions.checkNotNull(module.provideCompanyApis(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
