/*
 * Exposes the key string from the KeyModule of
 * DrivingLearningPermitsPaymentSummaryViewModel_HiltModules as a Dagger Factory. create() always
 * hands back one shared instance, and get() forwards to the static provide().
 */
package com.cysaria.vldl.learningPermits.paymentSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLearningPermitsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLearningPermitsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set binding; here the module returns a string literal.
    return Preconditions.checkNotNullFromProvides(DrivingLearningPermitsPaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DrivingLearningPermitsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLearningPermitsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
