/*
 * Builds UpdateVehicleInfoPaymentSummaryVM objects for Dagger. It stores a provider of
 * VehicleLicenseRepository. Each get() fetches a repository from it and passes that to
 * newInstance, which calls the constructor.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.payment;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateVehicleInfoPaymentSummaryVM_Factory implements Factory<UpdateVehicleInfoPaymentSummaryVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public UpdateVehicleInfoPaymentSummaryVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public UpdateVehicleInfoPaymentSummaryVM get() {
    // Creates a fresh ViewModel on every call. Whether the same repository instance comes back
    // each time depends on how the supplied provider is scoped.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static UpdateVehicleInfoPaymentSummaryVM_Factory create(
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider, so both create overloads
    // reach the same constructor.
    return new UpdateVehicleInfoPaymentSummaryVM_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider));
  }

  public static UpdateVehicleInfoPaymentSummaryVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new UpdateVehicleInfoPaymentSummaryVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static UpdateVehicleInfoPaymentSummaryVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new UpdateVehicleInfoPaymentSummaryVM(vehicleLicenseRepository);
  }
}
