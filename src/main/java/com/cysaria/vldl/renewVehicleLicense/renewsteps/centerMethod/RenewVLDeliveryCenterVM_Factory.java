/*
 * Creates RenewVLDeliveryCenterVM objects for Dagger. The factory keeps a Provider of
 * VehicleLicenseRepository, and get() pulls a repository from it and hands it to newInstance,
 * which calls the view model's constructor. create() wraps a provider in a new factory, and
 * newInstance also serves callers that already hold a repository.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLDeliveryCenterVM_Factory implements Factory<RenewVLDeliveryCenterVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public RenewVLDeliveryCenterVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public RenewVLDeliveryCenterVM get() {
    // The provider is asked again on each call, so every get() returns a new view model.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static RenewVLDeliveryCenterVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new RenewVLDeliveryCenterVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static RenewVLDeliveryCenterVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new RenewVLDeliveryCenterVM(vehicleLicenseRepository);
  }
}
