/*
 * Creates RenewDriverLicenseExpired10YearsPaymentSummaryViewModel objects for Dagger from a single
 * payment repository provider. get() wraps that provider in a Lazy and passes it to newInstance.
 * Of the two create overloads, the javax.inject one adapts its argument, and both reach the same
 * constructor.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory implements Factory<RenewDriverLicenseExpired10YearsPaymentSummaryViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewDriverLicenseExpired10YearsPaymentSummaryViewModel get() {
    // No repository is built here: DoubleCheck.lazy calls repositoryProvider.get() on the first
    // Lazy.get() only and reuses that result afterwards.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory create(
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider) {
    // Adapts the javax.inject provider to a Dagger provider.
    return new RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static RenewDriverLicenseExpired10YearsPaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new RenewDriverLicenseExpired10YearsPaymentSummaryViewModel(repository);
  }
}
