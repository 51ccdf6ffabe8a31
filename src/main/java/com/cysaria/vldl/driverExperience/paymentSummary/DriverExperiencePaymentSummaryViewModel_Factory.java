/*
 * Builds DriverExperiencePaymentSummaryViewModel for Dagger: get() takes a DriverLicenseRepository
 * from the stored Provider and passes it to newInstance, which calls the constructor. create()
 * wraps a Provider in a new factory.
 */
package com.cysaria.vldl.driverExperience.paymentSummary;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverExperiencePaymentSummaryViewModel_Factory implements Factory<DriverExperiencePaymentSummaryViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  public DriverExperiencePaymentSummaryViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
  }

  @Override
  public DriverExperiencePaymentSummaryViewModel get() {
    // The provider is queried on every get(), so whether view models share one repository depends
    // on how that provider is scoped.
    return newInstance(driverLicenseRepositoryProvider.get());
  }

  public static DriverExperiencePaymentSummaryViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    return new DriverExperiencePaymentSummaryViewModel_Factory(driverLicenseRepositoryProvider);
  }

  public static DriverExperiencePaymentSummaryViewModel newInstance(
      DriverLicenseRepository driverLicenseRepository) {
    return new DriverExperiencePaymentSummaryViewModel(driverLicenseRepository);
  }
}
