/*
 * Dagger factory for IssueNewDriverLicenseService. Each get() fetches a Retrofit from the stored
 * provider and hands it to NetworkDiModule.Companion, which builds the service; a null result is
 * rejected. This factory keeps no result, so each get() calls the module again.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.IssueNewDriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory implements Factory<IssueNewDriverLicenseService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IssueNewDriverLicenseService get() {
    return provideIssueNewDriverLicenseService(retrofitProvider.get());
  }

  public static NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // The javax.inject overload adapts the provider to Dagger's Provider type before wrapping it.
    return new NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideIssueNewDriverLicenseServiceFactory(retrofitProvider);
  }

  public static IssueNewDriverLicenseService provideIssueNewDriverLicenseService(
      Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, rather than handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideIssueNewDriverLicenseService(retrofit));
  }
}
