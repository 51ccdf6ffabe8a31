/*
 * Wraps the KeyModule class-name string in a Dagger Factory. get() delegates to the static
 * provide(), which null-checks the module's value, and create() returns one shared factory.
 */
package com.cysaria.vldl.learningPermits.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLearningPermitsIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLearningPermitsIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null; otherwise returns the string unchanged.
    return Preconditions.checkNotNullFromProvides(DrivingLearningPermitsIdentityVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single factory, built on the first create() call; JVM class initialization
   * guarantees this happens only once.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLearningPermitsIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
