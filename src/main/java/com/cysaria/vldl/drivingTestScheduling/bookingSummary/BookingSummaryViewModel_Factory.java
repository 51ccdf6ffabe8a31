/*
 * Builds a BookingSummaryViewModel under Dagger's Factory contract. The instance keeps one
 * provider for the repository. Each get() asks that provider for a repository and builds a new
 * view model through the static newInstance.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingSummaryViewModel_Factory implements Factory<BookingSummaryViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  public BookingSummaryViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
  }

  @Override
  public BookingSummaryViewModel get() {
    return newInstance(driverLicenseRepositoryProvider.get());
  }

  public static BookingSummaryViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    return new BookingSummaryViewModel_Factory(driverLicenseRepositoryProvider);
  }

  /**
   * This path uses no provider, so code that already has a repository can build the view model
   * directly.
   */
  public static BookingSummaryViewModel newInstance(DriverLicenseRepository driverLicenseRepository) {
    return new BookingSummaryViewModel(driverLicenseRepository);
  }
}
