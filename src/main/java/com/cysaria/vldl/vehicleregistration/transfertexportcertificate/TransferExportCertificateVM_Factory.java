/*
 * Builds TransferExportCertificateVM instances for Dagger from providers of the registration
 * repository, the inspection repository and a Context. create() wraps the providers. get()
 * resolves all three in constructor order on every call. newInstance() is the single call site of
 * the constructor, so a change to the constructor's parameters must be mirrored across the fields
 * and these methods.
 */
package com.cysaria.vldl.vehicleregistration.transfertexportcertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferExportCertificateVM_Factory implements Factory<TransferExportCertificateVM> {
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  /**
   * Which Context arrives depends on the binding behind this provider; nothing here limits it to
   * any particular kind.
   */
  private final Provider<Context> contextProvider;

  public TransferExportCertificateVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransferExportCertificateVM get() {
    // Each call returns a new view model built from freshly resolved providers; nothing is cached.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get(), contextProvider.get());
  }

  public static TransferExportCertificateVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<Context> contextProvider) {
    return new TransferExportCertificateVM_Factory(vehicleRegistrationRepositoryProvider, vehicleInspectionRepositoryProvider, contextProvider);
  }

  public static TransferExportCertificateVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleInspectionRepository vehicleInspectionRepository, Context context) {
    return new TransferExportCertificateVM(vehicleRegistrationRepository, vehicleInspectionRepository, context);
  }
}
