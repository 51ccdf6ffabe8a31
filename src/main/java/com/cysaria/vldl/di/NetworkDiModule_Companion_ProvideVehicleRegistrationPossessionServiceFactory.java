/*
 * Supplies a VehicleRegistrationPossessionService to the injection graph. It takes a Retrofit from
 * the injected provider and hands it to the companion module's provide method, whose result must
 * not be null.
 */
package com.cysaria.vldl.di;

import com.cysaria.vldl.network.VehicleRegistrationPossessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkDiModule_Companion_ProvideVehicleRegistrationPossessionServiceFactory implements Factory<VehicleRegistrationPossessionService> {
  /**
   * This provider is consulted on each get(), so this factory keeps no service instance of its
   * own.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkDiModule_Companion_ProvideVehicleRegistrationPossessionServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehicleRegistrationPossessionService get() {
    return provideVehicleRegistrationPossessionService(retrofitProvider.get());
  }

  public static NetworkDiModule_Companion_ProvideVehicleRegistrationPossessionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkDiModule_Companion_ProvideVehicleRegistrationPossessionServiceFactory(retrofitProvider);
  }

  public static VehicleRegistrationPossessionService provideVehicleRegistrationPossessionService(
      Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null service.
    return Preconditions.checkNotNullFromProvides(NetworkDiModule.Companion.provideVehicleRegistrationPossessionService(retrofit));
  }
}
