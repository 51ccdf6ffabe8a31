/*
 * Builds DriverDetailForVehicleVM objects for Dagger: each get() asks the held Provider for a
 * VLDLCommonRepository and passes it to the view model's constructor through newInstance.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverDetailForVehicleVM_Factory implements Factory<DriverDetailForVehicleVM> {
  /**
   * Kept as a Provider so that the repository is resolved at each get() call and not when the
   * factory is built; the binding's own scope decides whether calls share one repository.
   */
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public DriverDetailForVehicleVM_Factory(Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public DriverDetailForVehicleVM get() {
    // No instance is cached here, so every call returns a new view model.
    return newInstance(vldlCommonRepositoryProvider.get());
  }

  public static DriverDetailForVehicleVM_Factory create(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new DriverDetailForVehicleVM_Factory(vldlCommonRepositoryProvider);
  }

  public static DriverDetailForVehicleVM newInstance(VLDLCommonRepository vldlCommonRepository) {
    return new DriverDetailForVehicleVM(vldlCommonRepository);
  }
}
