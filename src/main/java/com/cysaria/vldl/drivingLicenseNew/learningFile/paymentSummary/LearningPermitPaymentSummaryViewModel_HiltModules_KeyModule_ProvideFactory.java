/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, boxing the true that the module
 * returns. The factory holds no state, so one shared instance serves every caller.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary;

import dagger.internal.Factory;

public final class LearningPermitPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LearningPermitPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same holder instance on every call instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LearningPermitPaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the instance until create first runs, and JVM class
   * initialization builds it exactly once even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final LearningPermitPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearningPermitPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
