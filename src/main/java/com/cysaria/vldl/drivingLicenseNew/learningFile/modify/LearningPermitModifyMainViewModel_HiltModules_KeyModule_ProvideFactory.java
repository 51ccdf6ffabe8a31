/*
 * Exposes the KeyModule marker binding as a Factory of Boolean and shares one stateless instance.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify;

import dagger.internal.Factory;

public final class LearningPermitModifyMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LearningPermitModifyMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so the single instance is created lazily and only
    // once under the JVM's class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LearningPermitModifyMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LearningPermitModifyMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearningPermitModifyMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
