/*
 * Builds the choose-destination view model for Dagger. get asks the repository provider for a
 * repository and hands it to newInstance, which calls the view model constructor. create wraps a
 * provider in a new factory.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateChooseDestinationViewModel_Factory implements Factory<VehicleLicenseCertificateChooseDestinationViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public VehicleLicenseCertificateChooseDestinationViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public VehicleLicenseCertificateChooseDestinationViewModel get() {
    // Each call makes a new view model. Whether calls share one repository depends on how the
    // provider's binding is scoped, not on this factory.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static VehicleLicenseCertificateChooseDestinationViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new VehicleLicenseCertificateChooseDestinationViewModel_Factory(vehicleLicenseRepositoryProvider);
  }

  public static VehicleLicenseCertificateChooseDestinationViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new VehicleLicenseCertificateChooseDestinationViewModel(vehicleLicenseRepository);
  }
}
