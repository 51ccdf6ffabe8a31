/*
 * Dagger factory that builds a DriverLicenseService by passing a Retrofit instance to
 * NetworkDiModule's Companion. Retrofit arrives as a Provider and is read only when get() runs, so
 * the factory can exist before Retrofit does.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.DriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkDiModule_Companion_ProvideVLDLDriverLicenseServiceFactory implements Factory<DriverLicenseService> {
  // Retrofit is queried from this provider once per get() call.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideVLDLDriverLicenseServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverLicenseService get() {
    // Pulls Retrofit first, then hands it to the static provider, so each request uses whatever
    // Retrofit the provider currently supplies.
    return provideVLDLDriverLicenseService(retrofitProvider.get());
  }

  // Unlike the stateless route factories, each call builds a new factory bound to the given
  // provider.
  public static NetworkDiModule_Companion_ProvideVLDLDriverLicenseServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideVLDLDriverLicenseServiceFactory(retrofitProvider);
  }

  public static DriverLicenseService provideVLDLDriverLicenseService(Retrofit retrofit) {
    // A null service from the module raises NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideVLDLDriverLicenseService(retrofit));
  }
}
