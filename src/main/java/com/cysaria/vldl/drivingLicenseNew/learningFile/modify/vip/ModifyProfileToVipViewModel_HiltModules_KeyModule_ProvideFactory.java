package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip;

import dagger.internal.Factory;

/**
 * Serves the constant true from KeyModule.provide as a Boolean factory through a single shared
 * instance.
 */
public final class ModifyProfileToVipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyProfileToVipViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays creating the instance until first use, and class initialisation
    // makes sure only one instance exists.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModifyProfileToVipViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyProfileToVipViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyProfileToVipViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
