/*
 * Hands the view model key string from KeyModule to Dagger through one shared, stateless factory.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(ReviewSummaryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates INSTANCE lazily on the first create call, and JVM class
   * initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final ReviewSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
