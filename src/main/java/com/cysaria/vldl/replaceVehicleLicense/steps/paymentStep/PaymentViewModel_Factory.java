/*
 * Supplies PaymentViewModel instances to Dagger. The view model takes no arguments, so the factory
 * holds no providers and create() returns one shared instance, while get() still builds a new view
 * model on each call.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep;

import dagger.internal.Factory;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  @Override
  public PaymentViewModel get() {
    return newInstance();
  }

  public static PaymentViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentViewModel newInstance() {
    return new PaymentViewModel();
  }

  private static final class InstanceHolder {
    static final PaymentViewModel_Factory INSTANCE = new PaymentViewModel_Factory();
  }
}
