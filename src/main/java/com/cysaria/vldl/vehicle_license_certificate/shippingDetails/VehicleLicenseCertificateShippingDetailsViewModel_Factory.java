/*
 * Builds the shipping-details view model from a vehicle license repository and a Context. The
 * factory keeps one provider for each dependency. get() draws a value from both providers and
 * passes them to the static newInstance, which calls the view model constructor, while create()
 * simply wraps this class's constructor.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateShippingDetailsViewModel_Factory implements Factory<VehicleLicenseCertificateShippingDetailsViewModel> {
  /**
   * Read again on every get() and never cached here, so whether the repository is shared depends
   * on the provider's own scope.
   */
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleLicenseCertificateShippingDetailsViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleLicenseCertificateShippingDetailsViewModel get() {
    return newInstance(vehicleLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static VehicleLicenseCertificateShippingDetailsViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VehicleLicenseCertificateShippingDetailsViewModel_Factory(vehicleLicenseRepositoryProvider, contextProvider);
  }

  public static VehicleLicenseCertificateShippingDetailsViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, Context context) {
    // Repository first, then context, matching the constructor's parameter order.
    return new VehicleLicenseCertificateShippingDetailsViewModel(vehicleLicenseRepository, context);
  }
}
