/*
 * Dagger factory for VehicleRegistrationPossessionNonRegisterRepository, which has a single
 * dependency, VehicleRegistrationPossessionService. The stored provider is queried only inside
 * get(), so constructing the factory or calling create() resolves nothing; each get() resolves the
 * service and builds a new repository through newInstance.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.VehicleRegistrationPossessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationPossessionNonRegisterRepository_Factory implements Factory<VehicleRegistrationPossessionNonRegisterRepository> {
  private final Provider<VehicleRegistrationPossessionService> serviceProvider;

  public VehicleRegistrationPossessionNonRegisterRepository_Factory(
      Provider<VehicleRegistrationPossessionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VehicleRegistrationPossessionNonRegisterRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static VehicleRegistrationPossessionNonRegisterRepository_Factory create(
      Provider<VehicleRegistrationPossessionService> serviceProvider) {
    return new VehicleRegistrationPossessionNonRegisterRepository_Factory(serviceProvider);
  }

  /**
   * This static entry point skips the provider entirely, letting a caller build the repository
   * from a service it already holds.
   */
  public static VehicleRegistrationPossessionNonRegisterRepository newInstance(
      VehicleRegistrationPossessionService service) {
    return new VehicleRegistrationPossessionNonRegisterRepository(service);
  }
}
