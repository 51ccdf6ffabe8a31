/*
 * Builds DriverExperienceViolationsViewModel for Dagger: get() obtains a DriverLicenseRepository
 * from repositoryProvider and passes it to newInstance, which invokes the constructor; create()
 * wraps a Provider in a new factory.
 */
package com.cysaria.vldl.driverExperience.violations;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverExperienceViolationsViewModel_Factory implements Factory<DriverExperienceViolationsViewModel> {
  private final Provider<DriverLicenseRepository> repositoryProvider;

  public DriverExperienceViolationsViewModel_Factory(
      Provider<DriverLicenseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DriverExperienceViolationsViewModel get() {
    // A new view model results on each get(); the repository may or may not be shared, depending
    // on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static DriverExperienceViolationsViewModel_Factory create(
      Provider<DriverLicenseRepository> repositoryProvider) {
    return new DriverExperienceViolationsViewModel_Factory(repositoryProvider);
  }

  public static DriverExperienceViolationsViewModel newInstance(DriverLicenseRepository repository) {
    return new DriverExperienceViolationsViewModel(repository);
  }
}
