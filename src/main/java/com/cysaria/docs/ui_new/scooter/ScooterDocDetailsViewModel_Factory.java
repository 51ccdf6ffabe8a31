/*
 * Builds ScooterDocDetailsViewModel for Dagger from a single VehicleLicenseRepository provider.
 * get() asks the provider for a repository on every call, so whether view models share one
 * repository depends on how that provider is scoped. newInstance() lets callers pass a repository
 * directly.
 */
package com.cysaria.docs.ui_new.scooter;

import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScooterDocDetailsViewModel_Factory implements Factory<ScooterDocDetailsViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public ScooterDocDetailsViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public ScooterDocDetailsViewModel get() {
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get() runs.
   */
  public static ScooterDocDetailsViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new ScooterDocDetailsViewModel_Factory(vehicleLicenseRepositoryProvider);
  }

  public static ScooterDocDetailsViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository) {
    return new ScooterDocDetailsViewModel(vehicleLicenseRepository);
  }
}
