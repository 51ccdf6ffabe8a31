/*
 * Creates DeliveryDetailsVM for Dagger; the repository is fetched from its provider on every get,
 * so each new view model receives whatever that binding yields at that moment.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryDetailsVM_Factory implements Factory<DeliveryDetailsVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public DeliveryDetailsVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public DeliveryDetailsVM get() {
    // The provider is read here, not in the constructor, so no repository is obtained until a view
    // model is requested.
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  public static DeliveryDetailsVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    // Returns a new factory on each call.
    return new DeliveryDetailsVM_Factory(vehicleRegistrationRepositoryProvider);
  }

  public static DeliveryDetailsVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new DeliveryDetailsVM(vehicleRegistrationRepository);
  }
}
