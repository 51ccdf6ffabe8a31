/*
 * Creates the driver-details view model from a vehicle license repository and a Context. Two
 * providers are stored at construction. Each get() takes a value from both and forwards them to
 * the static newInstance, which invokes the view model constructor. create() is a static shortcut
 * to this class's constructor.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateDriverDetailsViewModel_Factory implements Factory<VehicleLicenseCertificateDriverDetailsViewModel> {
  /**
   * Nothing is cached: every get() asks this provider again, so reuse of the repository rests on
   * the provider's own scope.
   */
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleLicenseCertificateDriverDetailsViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleLicenseCertificateDriverDetailsViewModel get() {
    return newInstance(vehicleLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static VehicleLicenseCertificateDriverDetailsViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VehicleLicenseCertificateDriverDetailsViewModel_Factory(vehicleLicenseRepositoryProvider, contextProvider);
  }

  public static VehicleLicenseCertificateDriverDetailsViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, Context context) {
    // Parameter order mirrors the view model constructor, with the repository first and the
    // context second.
    return new VehicleLicenseCertificateDriverDetailsViewModel(vehicleLicenseRepository, context);
  }
}
