/*
 * Builds an ActiveTheoryTestPhaseViewModel under Dagger's Factory contract. The instance stores
 * one provider for the repository. Each get() reads that provider and passes the result to the
 * static newInstance, which builds the view model.
 */
package com.cysaria.vldl.drivingTestScheduling.main;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTheoryTestPhaseViewModel_Factory implements Factory<ActiveTheoryTestPhaseViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  public ActiveTheoryTestPhaseViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
  }

  @Override
  public ActiveTheoryTestPhaseViewModel get() {
    // The provider is read on every call, and newInstance always uses new, so repeated get() calls
    // return separate view models. Whether they share a repository depends on how the provider is
    // scoped.
    return newInstance(driverLicenseRepositoryProvider.get());
  }

  public static ActiveTheoryTestPhaseViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    return new ActiveTheoryTestPhaseViewModel_Factory(driverLicenseRepositoryProvider);
  }

  public static ActiveTheoryTestPhaseViewModel newInstance(DriverLicenseRepository driverLicenseRepository) {
    return new ActiveTheoryTestPhaseViewModel(driverLicenseRepository);
  }
}
