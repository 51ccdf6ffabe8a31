/*
 * Supplies KeyModule's constant true flag through Dagger's Factory interface. get() boxes
 * provide(), which forwards to KeyModule.provide(). Because the factory is stateless, create()
 * always returns the single InstanceHolder instance.
 */
package com.cysaria.vldl.replaceVehicleLicense;

import dagger.internal.Factory;

public final class ReplaceVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReplaceVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReplaceVehicleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers creating INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    static final ReplaceVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplaceVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
