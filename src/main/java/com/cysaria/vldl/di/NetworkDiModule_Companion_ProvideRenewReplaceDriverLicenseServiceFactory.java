/*
 * Dagger factory for RenewReplaceDriverLicenseService. Each get() takes a Retrofit from the stored
 * provider and passes it to NetworkDiModule.Companion, which builds the service; a null result is
 * rejected. The factory stores no service, so every get() calls the module anew.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.RenewReplaceDriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory implements Factory<RenewReplaceDriverLicenseService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RenewReplaceDriverLicenseService get() {
    // The Retrofit is fetched on each call, so the provider's own scoping decides whether the same
    // Retrofit is reused.
    return provideRenewReplaceDriverLicenseService(retrofitProvider.get());
  }

  public static NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type before building the factory.
    return new NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideRenewReplaceDriverLicenseServiceFactory(retrofitProvider);
  }

  public static RenewReplaceDriverLicenseService provideRenewReplaceDriverLicenseService(
      Retrofit retrofit) {
    // Throws a NullPointerException if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideRenewReplaceDriverLicenseService(retrofit));
  }
}
