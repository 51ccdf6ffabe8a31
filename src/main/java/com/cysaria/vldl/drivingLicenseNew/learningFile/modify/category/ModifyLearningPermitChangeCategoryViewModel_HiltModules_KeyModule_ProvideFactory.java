/*
 * Supplies the change-category KeyModule marker binding as a Factory of Boolean by delegating to
 * KeyModule.provide.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category;

import dagger.internal.Factory;

public final class ModifyLearningPermitChangeCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyLearningPermitChangeCategoryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Always returns the same instance; the holder idiom delays its creation until the first call,
    // and the factory keeps no state that sharing could disturb.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyLearningPermitChangeCategoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyLearningPermitChangeCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyLearningPermitChangeCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
