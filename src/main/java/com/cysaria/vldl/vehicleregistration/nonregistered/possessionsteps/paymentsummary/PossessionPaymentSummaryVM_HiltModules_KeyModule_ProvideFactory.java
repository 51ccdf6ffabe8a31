/*
 * Supplies the PossessionPaymentSummaryVM key string as a Factory, sharing one instance that is
 * created on the first call to create(); every get() reads the string from KeyModule again and
 * checks it for null.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PossessionPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PossessionPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException rather than passing a null key on.
    return Preconditions.checkNotNullFromProvides(PossessionPaymentSummaryVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PossessionPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossessionPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
