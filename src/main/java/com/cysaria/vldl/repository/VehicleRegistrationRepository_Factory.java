/*
 * Dagger factory for VehicleRegistrationRepository: get() resolves a VehicleRegistrationService
 * from the stored provider and passes it to newInstance, which calls the repository constructor.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.VehicleRegistrationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationRepository_Factory implements Factory<VehicleRegistrationRepository> {
  private final Provider<VehicleRegistrationService> serviceProvider;

  public VehicleRegistrationRepository_Factory(
      Provider<VehicleRegistrationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehicleRegistrationRepository get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Each call returns a new factory that keeps the provider reference without calling it;
   * resolution waits until get().
   */
  public static VehicleRegistrationRepository_Factory create(
      Provider<VehicleRegistrationService> serviceProvider) {
    return new VehicleRegistrationRepository_Factory(serviceProvider);
  }

  public static VehicleRegistrationRepository newInstance(VehicleRegistrationService service) {
    return new VehicleRegistrationRepository(service);
  }
}
