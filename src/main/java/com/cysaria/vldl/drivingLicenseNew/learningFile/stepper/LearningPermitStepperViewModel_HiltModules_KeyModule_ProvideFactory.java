/*
 * Wraps KeyModule.provide in a stateless Dagger Factory of Boolean, with get boxing the constant
 * true. One shared instance is handed to every caller.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper;

import dagger.internal.Factory;

public final class LearningPermitStepperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LearningPermitStepperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No allocation per call: the same holder instance is always returned.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LearningPermitStepperViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: the instance is built on first access, once, under JVM class-initialization
   * locking.
   */
  private static final class InstanceHolder {
    static final LearningPermitStepperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearningPermitStepperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
