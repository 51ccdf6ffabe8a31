/*
 * Builds UpdateVehicleInfoDeliveryVM objects for Dagger. The factory holds a provider of
 * VehicleLicenseRepository. Each get() asks that provider for a repository and passes it to
 * newInstance, which calls the constructor.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdateVehicleInfoDeliveryVM_Factory implements Factory<UpdateVehicleInfoDeliveryVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public UpdateVehicleInfoDeliveryVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public UpdateVehicleInfoDeliveryVM get() {
    // Produces a new ViewModel on every call. Whether the repository is shared between them
    // depends on how the supplied provider is scoped.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static UpdateVehicleInfoDeliveryVM_Factory create(
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    // Wraps a javax.inject provider as a Dagger provider, so both create overloads end in the same
    // constructor.
    return new UpdateVehicleInfoDeliveryVM_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider));
  }

  public static UpdateVehicleInfoDeliveryVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new UpdateVehicleInfoDeliveryVM_Factory(vehicleLicenseRepositoryProvider);
  }

  public static UpdateVehicleInfoDeliveryVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new UpdateVehicleInfoDeliveryVM(vehicleLicenseRepository);
  }
}
