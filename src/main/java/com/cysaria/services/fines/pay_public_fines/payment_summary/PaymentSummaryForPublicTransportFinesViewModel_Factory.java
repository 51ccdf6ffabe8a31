/*
 * Builds PaymentSummaryForPublicTransportFinesViewModel instances for Dagger. The view model's
 * constructor takes no arguments, so the factory needs no fields and is shared as a single
 * instance.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentSummaryForPublicTransportFinesViewModel_Factory implements Factory<PaymentSummaryForPublicTransportFinesViewModel> {
  @Override
  public PaymentSummaryForPublicTransportFinesViewModel get() {
    // Each call returns a fresh view model, and only the factory object is shared.
    return newInstance();
  }

  public static PaymentSummaryForPublicTransportFinesViewModel_Factory create() {
    // The holder class loads on first use, so one factory is created lazily and without
    // synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSummaryForPublicTransportFinesViewModel newInstance() {
    return new PaymentSummaryForPublicTransportFinesViewModel();
  }

  private static final class InstanceHolder {
    static final PaymentSummaryForPublicTransportFinesViewModel_Factory INSTANCE = new PaymentSummaryForPublicTransportFinesViewModel_Factory();
  }
}
