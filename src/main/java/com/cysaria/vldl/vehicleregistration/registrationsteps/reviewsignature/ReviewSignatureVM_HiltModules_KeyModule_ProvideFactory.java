/*
 * Adapts KeyModule.provide to Dagger's Factory<String> interface. create always returns one lazily
 * built instance, and get forwards to the static provide, which null-checks the class-name key
 * before returning it.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewSignatureVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewSignatureVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReviewSignatureVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is only created when create first touches this holder class, and the JVM guarantees
   * that happens once.
   */
  private static final class InstanceHolder {
    private static final ReviewSignatureVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewSignatureVM_HiltModules_KeyModule_ProvideFactory();
  }
}
