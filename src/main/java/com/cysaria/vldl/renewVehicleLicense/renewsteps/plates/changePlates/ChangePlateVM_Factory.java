/*
 * Builds ChangePlateVM instances for Dagger from a single VehicleLicenseRepository provider that
 * is set at construction. get draws the repository and forwards it through newInstance to the
 * constructor, and create is a static alternative to the constructor.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePlateVM_Factory implements Factory<ChangePlateVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public ChangePlateVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public ChangePlateVM get() {
    // Each call builds a new view model, and the factory keeps no reference to it.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static ChangePlateVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new ChangePlateVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static ChangePlateVM newInstance(VehicleLicenseRepository vehicleLicenseRepository) {
    return new ChangePlateVM(vehicleLicenseRepository);
  }
}
