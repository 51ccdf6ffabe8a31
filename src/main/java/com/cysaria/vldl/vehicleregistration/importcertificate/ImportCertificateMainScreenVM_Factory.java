/*
 * Builds ImportCertificateMainScreenVM instances from providers of a
 * VehicleRegistrationRepository, an Android Context and a VehicleInspectionRepository. create
 * stores the providers in a new factory. get reads each provider once per call and forwards the
 * values to newInstance. newInstance invokes the view model constructor, so each get returns a new
 * view model.
 */
package com.cysaria.vldl.vehicleregistration.importcertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportCertificateMainScreenVM_Factory implements Factory<ImportCertificateMainScreenVM> {
  /**
   * Holding providers instead of values means the dependencies are resolved on every get call
   * rather than when the factory is constructed.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public ImportCertificateMainScreenVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.contextProvider = contextProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public ImportCertificateMainScreenVM get() {
    // The Context goes second, between the two repositories, as the constructor expects.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), contextProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static ImportCertificateMainScreenVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new ImportCertificateMainScreenVM_Factory(vehicleRegistrationRepositoryProvider, contextProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the three values; get delegates to it.
   */
  public static ImportCertificateMainScreenVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository, Context context,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new ImportCertificateMainScreenVM(vehicleRegistrationRepository, context, vehicleInspectionRepository);
  }
}
