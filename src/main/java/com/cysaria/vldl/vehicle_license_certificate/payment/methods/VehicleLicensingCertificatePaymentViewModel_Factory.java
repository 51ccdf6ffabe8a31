/*
 * Builds the payment view model for Dagger. The view model receives its repository wrapped in a
 * Lazy rather than the repository itself. create wraps the repository provider in a new factory,
 * and newInstance calls the constructor with a given Lazy.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.methods;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicensingCertificatePaymentViewModel_Factory implements Factory<VehicleLicensingCertificatePaymentViewModel> {
  private final Provider<VehicleLicenseRepository> repositoryProvider;

  public VehicleLicensingCertificatePaymentViewModel_Factory(
      Provider<VehicleLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleLicensingCertificatePaymentViewModel get() {
    // DoubleCheck.lazy defers the provider call until the view model first calls get on the Lazy,
    // and it returns that same repository on later calls. A new Lazy is made for each view model.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static VehicleLicensingCertificatePaymentViewModel_Factory create(
      Provider<VehicleLicenseRepository> repositoryProvider) {
    return new VehicleLicensingCertificatePaymentViewModel_Factory(repositoryProvider);
  }

  public static VehicleLicensingCertificatePaymentViewModel newInstance(
      Lazy<VehicleLicenseRepository> repository) {
    return new VehicleLicensingCertificatePaymentViewModel(repository);
  }
}
