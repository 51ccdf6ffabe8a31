/*
 * Builds VehicleLicenseCertificateSelectCertificateViewModel from a vehicle license repository and
 * an Android Context. Both come from providers each time get() runs, so every call constructs a
 * new view model with freshly resolved arguments. create() and newInstance() give the same two
 * routes as the other view model factories here.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateSelectCertificateViewModel_Factory implements Factory<VehicleLicenseCertificateSelectCertificateViewModel> {
  private final Provider<VehicleLicenseRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleLicenseCertificateSelectCertificateViewModel_Factory(
      Provider<VehicleLicenseRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleLicenseCertificateSelectCertificateViewModel get() {
    // The repository comes first and the Context second, the reverse of the payment result
    // factory. newInstance must match the view model constructor's parameter order.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static VehicleLicenseCertificateSelectCertificateViewModel_Factory create(
      Provider<VehicleLicenseRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new VehicleLicenseCertificateSelectCertificateViewModel_Factory(repositoryProvider, contextProvider);
  }

  public static VehicleLicenseCertificateSelectCertificateViewModel newInstance(
      VehicleLicenseRepository repository, Context context) {
    return new VehicleLicenseCertificateSelectCertificateViewModel(repository, context);
  }
}
