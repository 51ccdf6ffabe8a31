/*
 * Builds ChoosePlateVM instances for Dagger, pulling a VehicleRegistrationRepository from the
 * stored provider at each get call rather than when the factory is constructed.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePlateVM_Factory implements Factory<ChoosePlateVM> {
  /**
   * Kept as a Provider so the repository's own binding scope decides whether view models share one
   * instance.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public ChoosePlateVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public ChoosePlateVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  /**
   * Allocates a new factory per call, since each one wraps its own provider.
   */
  public static ChoosePlateVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new ChoosePlateVM_Factory(vehicleRegistrationRepositoryProvider);
  }

  public static ChoosePlateVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new ChoosePlateVM(vehicleRegistrationRepository);
  }
}
