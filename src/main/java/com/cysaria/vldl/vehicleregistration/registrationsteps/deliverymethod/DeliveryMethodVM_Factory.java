/*
 * Creates DeliveryMethodVM for Dagger, taking the VehicleRegistrationRepository from the stored
 * provider at each get call and handing it to the constructor through newInstance.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryMethodVM_Factory implements Factory<DeliveryMethodVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public DeliveryMethodVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public DeliveryMethodVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  /**
   * New factory per call; nothing is cached.
   */
  public static DeliveryMethodVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new DeliveryMethodVM_Factory(vehicleRegistrationRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the view model without a factory or
   * provider.
   */
  public static DeliveryMethodVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new DeliveryMethodVM(vehicleRegistrationRepository);
  }
}
