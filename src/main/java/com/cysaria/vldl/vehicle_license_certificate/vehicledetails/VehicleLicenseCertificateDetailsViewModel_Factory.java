/*
 * Creates VehicleLicenseCertificateDetailsViewModel objects for Dagger. The factory keeps a
 * provider for the repository, and each get asks that provider for a repository and hands it to
 * newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateDetailsViewModel_Factory implements Factory<VehicleLicenseCertificateDetailsViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public VehicleLicenseCertificateDetailsViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public VehicleLicenseCertificateDetailsViewModel get() {
    // Every call builds a new view model. Whether the repository is shared between those view
    // models is decided by how the provider is bound, not here.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static VehicleLicenseCertificateDetailsViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new VehicleLicenseCertificateDetailsViewModel_Factory(vehicleLicenseRepositoryProvider);
  }

  /**
   * Static, so code that already holds a repository can build the view model without going through
   * a provider.
   */
  public static VehicleLicenseCertificateDetailsViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new VehicleLicenseCertificateDetailsViewModel(vehicleLicenseRepository);
  }
}
