/*
 * Builds VehicleReportPaymentSummaryViewModel for Dagger from one stored PaymentRepository
 * provider. The get method passes the repository itself to newInstance rather than a Lazy wrapper.
 */
package com.cysaria.vldl.report.payment.summary;

import com.cysaria.vldl.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentSummaryViewModel_Factory implements Factory<VehicleReportPaymentSummaryViewModel> {
  private final Provider<PaymentRepository> repositoryProvider;

  public VehicleReportPaymentSummaryViewModel_Factory(
      Provider<PaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VehicleReportPaymentSummaryViewModel get() {
    // The provider is called on every get, so the repository is resolved when the view model is
    // built. Whether repeated calls share an instance depends on how PaymentRepository is bound.
    return newInstance(repositoryProvider.get());
  }

  public static VehicleReportPaymentSummaryViewModel_Factory create(
      Provider<PaymentRepository> repositoryProvider) {
    return new VehicleReportPaymentSummaryViewModel_Factory(repositoryProvider);
  }

  public static VehicleReportPaymentSummaryViewModel newInstance(PaymentRepository repository) {
    return new VehicleReportPaymentSummaryViewModel(repository);
  }
}
