/*
 * Offers the ReplacementPaymentSummaryViewModel key string to Dagger as a Factory<String>. All
 * create() calls return one shared instance, and provide() runs KeyModule.provide() through
 * checkNotNullFromProvides, which throws if that returns null.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplacementPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReplacementPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReplacementPaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE lazily, on first access through create().
   */
  private static final class InstanceHolder {
    private static final ReplacementPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplacementPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
