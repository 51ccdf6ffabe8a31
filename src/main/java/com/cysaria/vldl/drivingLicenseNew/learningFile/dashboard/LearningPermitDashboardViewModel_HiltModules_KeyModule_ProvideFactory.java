/*
 * Supplies KeyModule's true flag as a Factory<Boolean>. create() always returns the single
 * instance from InstanceHolder, and get() and provide() both delegate to KeyModule.provide().
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard;

import dagger.internal.Factory;

public final class LearningPermitDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LearningPermitDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LearningPermitDashboardViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    static final LearningPermitDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearningPermitDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
