/*
 * Dagger factory for VehicleReportDetailsViewModel: get() pulls a VehicleInspectionRepository from
 * the stored provider and passes it to newInstance, which calls the constructor, while create()
 * wraps a provider in a new factory.
 */
package com.cysaria.vldl.report.vehicledetails;

import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleReportDetailsViewModel_Factory implements Factory<VehicleReportDetailsViewModel> {
  private final Provider<VehicleInspectionRepository> repositoryProvider;

  public VehicleReportDetailsViewModel_Factory(
      Provider<VehicleInspectionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleReportDetailsViewModel get() {
    // The provider is queried on every get(), not when the factory is built, so each view model
    // receives whatever the provider yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static VehicleReportDetailsViewModel_Factory create(
      Provider<VehicleInspectionRepository> repositoryProvider) {
    return new VehicleReportDetailsViewModel_Factory(repositoryProvider);
  }

  public static VehicleReportDetailsViewModel newInstance(VehicleInspectionRepository repository) {
    return new VehicleReportDetailsViewModel(repository);
  }
}
