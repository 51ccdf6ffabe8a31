/*
 * Builds VehicleRegistrationVehicleListVM instances for Dagger from an inspection repository and a
 * registration repository. The static create wraps two providers in a factory. Each get() call
 * then asks both providers for a value and passes them, inspection first, to newInstance, which
 * calls the view model constructor. This class caches nothing, so every get() returns a new view
 * model, while whether the repositories are shared depends on their providers.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationVehicleListVM_Factory implements Factory<VehicleRegistrationVehicleListVM> {
  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public VehicleRegistrationVehicleListVM_Factory(
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public VehicleRegistrationVehicleListVM get() {
    // The providers are read at call time, not in the constructor, so the repositories are
    // resolved only when a view model is requested.
    return newInstance(vehicleInspectionRepositoryProvider.get(), vehicleRegistrationRepositoryProvider.get());
  }

  public static VehicleRegistrationVehicleListVM_Factory create(
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new VehicleRegistrationVehicleListVM_Factory(vehicleInspectionRepositoryProvider, vehicleRegistrationRepositoryProvider);
  }

  public static VehicleRegistrationVehicleListVM newInstance(
      VehicleInspectionRepository vehicleInspectionRepository,
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new VehicleRegistrationVehicleListVM(vehicleInspectionRepository, vehicleRegistrationRepository);
  }
}
