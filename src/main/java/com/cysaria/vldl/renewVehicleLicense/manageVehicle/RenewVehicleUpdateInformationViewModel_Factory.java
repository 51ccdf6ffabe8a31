/*
 * Builds RenewVehicleUpdateInformationViewModel instances for Dagger. The factory keeps one
 * Provider of DriverLicenseRepository. Each get call asks that Provider for a repository and hands
 * it to newInstance, which runs the constructor. create wraps a Provider in a new factory, and
 * newInstance can be called directly with a repository that is already built.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVehicleUpdateInformationViewModel_Factory implements Factory<RenewVehicleUpdateInformationViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  public RenewVehicleUpdateInformationViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
  }

  @Override
  public RenewVehicleUpdateInformationViewModel get() {
    // The Provider is queried on every call. Whether separate view models share one repository
    // therefore depends on that Provider's binding scope.
    return newInstance(driverLicenseRepositoryProvider.get());
  }

  public static RenewVehicleUpdateInformationViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    return new RenewVehicleUpdateInformationViewModel_Factory(driverLicenseRepositoryProvider);
  }

  public static RenewVehicleUpdateInformationViewModel newInstance(
      DriverLicenseRepository driverLicenseRepository) {
    return new RenewVehicleUpdateInformationViewModel(driverLicenseRepository);
  }
}
