/*
 * Creates PaymentScreenViewModel instances for Dagger. The view model takes no dependencies, so
 * the factory holds no state and create returns one shared instance from a nested holder.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.summary;

import dagger.internal.Factory;

public final class PaymentScreenViewModel_Factory implements Factory<PaymentScreenViewModel> {
  @Override
  public PaymentScreenViewModel get() {
    // The factory itself is shared, but each call still builds a new view model.
    return newInstance();
  }

  public static PaymentScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentScreenViewModel newInstance() {
    return new PaymentScreenViewModel();
  }

  private static final class InstanceHolder {
    private static final PaymentScreenViewModel_Factory INSTANCE = new PaymentScreenViewModel_Factory();
  }
}
