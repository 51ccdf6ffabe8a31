/*
 * Builds AramexDeliveryVM instances for Dagger from one vehicle license repository provider, which
 * is resolved again on each get call.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AramexDeliveryVM_Factory implements Factory<AramexDeliveryVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public AramexDeliveryVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public AramexDeliveryVM get() {
    // Every call asks the provider again, so whether view models share a repository depends on how
    // the graph scopes it.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  /**
   * The javax.inject overload adapts the provider with Providers.asDaggerProvider, while the
   * overload below stores it unchanged.
   */
  public static AramexDeliveryVM_Factory create(
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new AramexDeliveryVM_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider));
  }

  public static AramexDeliveryVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new AramexDeliveryVM_Factory(vehicleLicenseRepositoryProvider);
  }

  /**
   * A plain constructor call that can be used without any provider.
   */
  public static AramexDeliveryVM newInstance(VehicleLicenseRepository vehicleLicenseRepository) {
    return new AramexDeliveryVM(vehicleLicenseRepository);
  }
}
