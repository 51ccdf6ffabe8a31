/*
 * Wraps KeyModule.provide() as a stateless Factory<String> that is shared as a single instance.
 */
package com.cysaria.docs.ui_new.learning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingLearningPermitDocViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrivingLearningPermitDocViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if provide() returns null; the wrapped
    // method returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(DrivingLearningPermitDocViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Defers creating INSTANCE until create() first touches this holder, and JVM class
   * initialisation runs that creation once.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitDocViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLearningPermitDocViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
