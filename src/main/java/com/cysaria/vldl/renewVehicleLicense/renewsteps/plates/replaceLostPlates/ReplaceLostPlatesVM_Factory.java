package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ReplaceLostPlatesVM instances for Dagger from one VehicleLicenseRepository provider held
 * since construction. get pulls the repository and passes it through newInstance to the
 * constructor, and create is a static way to make the factory.
 */
public final class ReplaceLostPlatesVM_Factory implements Factory<ReplaceLostPlatesVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public ReplaceLostPlatesVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public ReplaceLostPlatesVM get() {
    // Draws a repository from the provider on each call, and returns a view model that the factory
    // does not keep.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static ReplaceLostPlatesVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new ReplaceLostPlatesVM_Factory(vehicleLicenseRepositoryProvider);
  }

  /**
   * Static, so a caller that already has a repository can build the view model without a provider.
   */
  public static ReplaceLostPlatesVM newInstance(VehicleLicenseRepository vehicleLicenseRepository) {
    return new ReplaceLostPlatesVM(vehicleLicenseRepository);
  }
}
