/*
 * Wraps KeyModule.provide as a Dagger Factory<String>. create hands out one shared instance, and
 * both get and the static provide return the view model's class-name key after a non-null check.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentSummaryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building INSTANCE until create first reads it, under the JVM's
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
