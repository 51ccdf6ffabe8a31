/*
 * Supplies the PaymentSummaryVM key string to Dagger. get and the static provide both delegate to
 * KeyModule.provide through a non-null check, and create always returns one shared factory.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentSummaryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on its first access, so INSTANCE is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
