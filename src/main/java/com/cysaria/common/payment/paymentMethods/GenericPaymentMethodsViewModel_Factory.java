/*
 * Creates GenericPaymentMethodsViewModel instances, which need no dependencies. get and
 * newInstance both call the no-argument constructor, and create returns one shared factory.
 */
package com.cysaria.common.payment.paymentMethods;

import dagger.internal.Factory;

public final class GenericPaymentMethodsViewModel_Factory implements Factory<GenericPaymentMethodsViewModel> {
  @Override
  public GenericPaymentMethodsViewModel get() {
    return newInstance();
  }

  public static GenericPaymentMethodsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericPaymentMethodsViewModel newInstance() {
    return new GenericPaymentMethodsViewModel();
  }

  /**
   * Because the factory has no state, one lazily initialized instance serves every caller.
   */
  private static final class InstanceHolder {
    private static final GenericPaymentMethodsViewModel_Factory INSTANCE = new GenericPaymentMethodsViewModel_Factory();
  }
}
