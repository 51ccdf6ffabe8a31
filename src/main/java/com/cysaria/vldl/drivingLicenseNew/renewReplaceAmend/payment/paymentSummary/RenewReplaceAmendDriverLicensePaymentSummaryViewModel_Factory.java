/*
 * Creates the payment summary view model for the dependency graph. The factory keeps a provider of
 * the payment repository, and each get wraps that provider in a new lazy handle and passes it to
 * newInstance. The repository is therefore fetched only when the view model first reads the
 * handle, not when the view model is built.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory implements Factory<RenewReplaceAmendDriverLicensePaymentSummaryViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewReplaceAmendDriverLicensePaymentSummaryViewModel get() {
    // DoubleCheck.lazy caches the first value the provider returns, so repeated reads within one
    // view model give the same repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Adapts a javax.inject provider to the Dagger provider type, then builds the factory the same
   * way as the overload below.
   */
  public static RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory create(
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new RenewReplaceAmendDriverLicensePaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static RenewReplaceAmendDriverLicensePaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new RenewReplaceAmendDriverLicensePaymentSummaryViewModel(repository);
  }
}
