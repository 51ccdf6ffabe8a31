/*
 * Wraps the approved-screen KeyModule marker binding as a Factory of Boolean; get boxes the
 * primitive result of provide.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication;

import dagger.internal.Factory;

public final class ModifyLearningPermitApprovedScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyLearningPermitApprovedScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns one shared instance that the holder class creates lazily on first use; one instance
    // can be shared because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyLearningPermitApprovedScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyLearningPermitApprovedScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyLearningPermitApprovedScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
