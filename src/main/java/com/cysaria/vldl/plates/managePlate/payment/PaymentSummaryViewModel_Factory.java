/*
 * Builds PaymentSummaryViewModel, which takes no dependencies, so this factory holds no providers.
 * create() always returns the single lazily created instance from InstanceHolder, while get()
 * builds a new view model on every call.
 */
package com.cysaria.vldl.plates.managePlate.payment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentSummaryViewModel_Factory implements Factory<PaymentSummaryViewModel> {
  @Override
  public PaymentSummaryViewModel get() {
    return newInstance();
  }

  public static PaymentSummaryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSummaryViewModel newInstance() {
    return new PaymentSummaryViewModel();
  }

  private static final class InstanceHolder {
    private static final PaymentSummaryViewModel_Factory INSTANCE = new PaymentSummaryViewModel_Factory();
  }
}
