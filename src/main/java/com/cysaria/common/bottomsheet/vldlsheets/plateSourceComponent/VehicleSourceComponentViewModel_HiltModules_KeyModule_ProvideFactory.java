/*
 * Supplies KeyModule's constant true as a Boolean through Dagger's Factory interface, sharing a
 * single instance across all callers.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent;

import dagger.internal.Factory;

public final class VehicleSourceComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive returned by provide into a Boolean, and every call yields true.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleSourceComponentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleSourceComponentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs only on first access, so INSTANCE is created once and each create
   * call returns that same object.
   */
  private static final class InstanceHolder {
    static final VehicleSourceComponentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleSourceComponentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
