/*
 * Exposes the view model's key string as a Dagger Factory by delegating to KeyModule.provide and
 * checking that the result is not null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewAndSignatureScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewAndSignatureScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReviewAndSignatureScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single instance returned by create is built on first access to this nested
   * class.
   */
  private static final class InstanceHolder {
    private static final ReviewAndSignatureScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewAndSignatureScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
