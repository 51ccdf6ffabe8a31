/*
 * Supplies PaymentSummaryVM to Dagger. The view model takes no dependencies, so get() calls the
 * no-argument constructor through newInstance, and create() returns one shared factory held by a
 * lazily loaded holder class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3;

import dagger.internal.Factory;

public final class PaymentSummaryVM_Factory implements Factory<PaymentSummaryVM> {
  @Override
  public PaymentSummaryVM get() {
    return newInstance();
  }

  public static PaymentSummaryVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSummaryVM newInstance() {
    return new PaymentSummaryVM();
  }

  private static final class InstanceHolder {
    private static final PaymentSummaryVM_Factory INSTANCE = new PaymentSummaryVM_Factory();
  }
}
