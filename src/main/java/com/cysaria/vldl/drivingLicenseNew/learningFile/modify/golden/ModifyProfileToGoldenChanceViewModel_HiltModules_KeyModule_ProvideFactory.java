/*
 * Supplies KeyModule's constant as a Factory<Boolean>: get() boxes the result of provide(), which
 * delegates to KeyModule.provide(), and create() returns one shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden;

import dagger.internal.Factory;

public final class ModifyProfileToGoldenChanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyProfileToGoldenChanceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyProfileToGoldenChanceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder defers creating the single instance until create() first runs, and class
     * initialization makes that creation thread-safe.
     */
    static final ModifyProfileToGoldenChanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyProfileToGoldenChanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
