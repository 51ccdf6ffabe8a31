/*
 * Builds the select-vehicle view model from three injected dependencies: a vehicle license
 * repository, a vehicle inspection repository and a Context. An instance holds one provider for
 * each of them. get() pulls a value from all three providers and hands them to the static
 * newInstance, which calls the view model constructor directly. The static create helper only
 * wraps this class's constructor.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificateSelectVehicleViewModel_Factory implements Factory<VehicleLicenseCertificateSelectVehicleViewModel> {
  /**
   * Each provider is asked again on every get(), and nothing is cached here, so whether
   * repositories are shared depends on how the providers are scoped.
   */
  private final Provider<VehicleLicenseRepository> repositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  private final Provider<Context> contextProvider;

  public VehicleLicenseCertificateSelectVehicleViewModel_Factory(
      Provider<VehicleLicenseRepository> repositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleLicenseCertificateSelectVehicleViewModel get() {
    // Arguments follow the constructor's order: license repository, inspection repository, then
    // context.
    return newInstance(repositoryProvider.get(), vehicleInspectionRepositoryProvider.get(), contextProvider.get());
  }

  public static VehicleLicenseCertificateSelectVehicleViewModel_Factory create(
      Provider<VehicleLicenseRepository> repositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VehicleLicenseCertificateSelectVehicleViewModel_Factory(repositoryProvider, vehicleInspectionRepositoryProvider, contextProvider);
  }

  public static VehicleLicenseCertificateSelectVehicleViewModel newInstance(
      VehicleLicenseRepository repository, VehicleInspectionRepository vehicleInspectionRepository,
      Context context) {
    return new VehicleLicenseCertificateSelectVehicleViewModel(repository, vehicleInspectionRepository, context);
  }
}
