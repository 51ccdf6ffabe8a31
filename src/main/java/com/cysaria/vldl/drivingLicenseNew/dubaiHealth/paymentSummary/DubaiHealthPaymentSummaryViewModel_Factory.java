/*
 * Creates DubaiHealthPaymentSummaryViewModel instances for Dagger from a single
 * DriverLicensePaymentRepository provider. The provider is stored at construction time. Each get()
 * wraps it in DoubleCheck.lazy, so the repository is resolved on the view model's first access and
 * then reused by that view model.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DubaiHealthPaymentSummaryViewModel_Factory implements Factory<DubaiHealthPaymentSummaryViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public DubaiHealthPaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DubaiHealthPaymentSummaryViewModel get() {
    // No dependency is resolved here. A view model that never touches its repository never runs
    // the provider.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  /**
   * Adapts the javax.inject provider before delegating to the constructor.
   */
  public static DubaiHealthPaymentSummaryViewModel_Factory create(
      javax.inject.Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new DubaiHealthPaymentSummaryViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static DubaiHealthPaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new DubaiHealthPaymentSummaryViewModel_Factory(repositoryProvider);
  }

  /**
   * Sole construction path used by get(); it must mirror the view model's constructor signature.
   */
  public static DubaiHealthPaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new DubaiHealthPaymentSummaryViewModel(repository);
  }
}
