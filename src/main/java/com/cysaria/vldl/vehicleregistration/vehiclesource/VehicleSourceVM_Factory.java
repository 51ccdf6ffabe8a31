/*
 * Builds VehicleSourceVM instances for Dagger from a registration repository and an Android
 * Context. create wraps the two providers. Each get() reads both providers at call time and hands
 * the values to newInstance, which calls the constructor with the repository first and the context
 * second. No instance is kept, so every get() returns a new view model.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleSourceVM_Factory implements Factory<VehicleSourceVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleSourceVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleSourceVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get(), contextProvider.get());
  }

  public static VehicleSourceVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VehicleSourceVM_Factory(vehicleRegistrationRepositoryProvider, contextProvider);
  }

  public static VehicleSourceVM newInstance(VehicleRegistrationRepository vehicleRegistrationRepository,
      Context context) {
    return new VehicleSourceVM(vehicleRegistrationRepository, context);
  }
}
