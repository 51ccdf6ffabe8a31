/*
 * Exposes KeyModule's class-name string as a Factory<String> through one shared instance.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewPlateDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewPlateDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant literal.
    return Preconditions.checkNotNullFromProvides(ReviewPlateDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first access, so INSTANCE is created when create() is
   * first called.
   */
  private static final class InstanceHolder {
    private static final ReviewPlateDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewPlateDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
