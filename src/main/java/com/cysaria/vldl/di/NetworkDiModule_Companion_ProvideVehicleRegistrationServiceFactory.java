/*
 * Supplies a VehicleRegistrationService by passing a Retrofit, fetched from the provider on each
 * get(), to the companion module's provide method.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.VehicleRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideVehicleRegistrationServiceFactory implements Factory<VehicleRegistrationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideVehicleRegistrationServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleRegistrationService get() {
    return provideVehicleRegistrationService(retrofitProvider.get());
  }

  /**
   * This does the same as calling the constructor: the provider is stored but not resolved until
   * get() runs.
   */
  public static NetworkDiModule_Companion_ProvideVehicleRegistrationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideVehicleRegistrationServiceFactory(retrofitProvider);
  }

  public static VehicleRegistrationService provideVehicleRegistrationService(Retrofit retrofit) {
    // A null from the module method is turned into an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideVehicleRegistrationService(retrofit));
  }
}
