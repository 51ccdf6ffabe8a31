/*
 * Exposes KeyModule's class-name string as a Factory<String> backed by one shared instance.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplacementReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReplacementReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; the module method returns a constant
    // literal.
    return Preconditions.checkNotNullFromProvides(ReplacementReviewSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first access, so INSTANCE is created on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final ReplacementReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplacementReviewSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
