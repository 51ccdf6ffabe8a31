/*
 * Builds the confirm-driver-details view model for Dagger from two providers: a repository and an
 * Android Context. Each get call pulls one value from each provider, repository first, then
 * context. It passes both to newInstance, which invokes the view model constructor. create wraps
 * the two providers in a new factory.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateConfirmDriverDetailsViewModel_Factory implements Factory<VehicleLicenseCertificateConfirmDriverDetailsViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleLicenseCertificateConfirmDriverDetailsViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleLicenseCertificateConfirmDriverDetailsViewModel get() {
    // Both providers are read on every call, so each new view model gets whatever instances the
    // two bindings yield at that moment.
    return newInstance(vehicleLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static VehicleLicenseCertificateConfirmDriverDetailsViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VehicleLicenseCertificateConfirmDriverDetailsViewModel_Factory(vehicleLicenseRepositoryProvider, contextProvider);
  }

  /**
   * This static entry bypasses the providers. Callers pass ready objects in constructor order: the
   * repository, then the context.
   */
  public static VehicleLicenseCertificateConfirmDriverDetailsViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, Context context) {
    return new VehicleLicenseCertificateConfirmDriverDetailsViewModel(vehicleLicenseRepository, context);
  }
}
