/*
 * Builds UpdateVehicleInfoReviewSummaryVM objects for Dagger. It keeps a provider of
 * VehicleLicenseRepository. Each get() pulls a repository from that provider and hands it to
 * newInstance, which calls the constructor.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateVehicleInfoReviewSummaryVM_Factory implements Factory<UpdateVehicleInfoReviewSummaryVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public UpdateVehicleInfoReviewSummaryVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public UpdateVehicleInfoReviewSummaryVM get() {
    // Makes a new ViewModel on every call. Whether the repository instance is reused depends on
    // how the supplied provider is scoped.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static UpdateVehicleInfoReviewSummaryVM_Factory create(
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // reach the same constructor.
    return new UpdateVehicleInfoReviewSummaryVM_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider));
  }

  public static UpdateVehicleInfoReviewSummaryVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new UpdateVehicleInfoReviewSummaryVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static UpdateVehicleInfoReviewSummaryVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new UpdateVehicleInfoReviewSummaryVM(vehicleLicenseRepository);
  }
}
