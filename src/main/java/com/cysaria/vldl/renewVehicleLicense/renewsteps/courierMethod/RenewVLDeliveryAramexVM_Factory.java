/*
 * Creates the view model of this package for Dagger. A single Provider of VehicleLicenseRepository
 * is stored, and get() fetches a repository from it and forwards it to newInstance, which runs the
 * view model's constructor. create() is the static way to build the factory from a provider.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLDeliveryAramexVM_Factory implements Factory<RenewVLDeliveryAramexVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public RenewVLDeliveryAramexVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public RenewVLDeliveryAramexVM get() {
    // There is no caching: each get() asks the provider again and constructs a new view model.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static RenewVLDeliveryAramexVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new RenewVLDeliveryAramexVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static RenewVLDeliveryAramexVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new RenewVLDeliveryAramexVM(vehicleLicenseRepository);
  }
}
