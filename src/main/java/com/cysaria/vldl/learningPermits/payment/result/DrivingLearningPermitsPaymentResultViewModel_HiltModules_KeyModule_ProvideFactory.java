/*
 * Exposes the KeyModule class-name string as a Dagger Factory. get() delegates to the static
 * provide(), which null-checks the module's value. create() returns one shared factory.
 */
package com.cysaria.vldl.learningPermits.payment.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLearningPermitsPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLearningPermitsPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null; otherwise the string is returned unchanged.
    return Preconditions.checkNotNullFromProvides(DrivingLearningPermitsPaymentResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single factory, created when create() first reads INSTANCE; JVM class initialization
   * runs this once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLearningPermitsPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
