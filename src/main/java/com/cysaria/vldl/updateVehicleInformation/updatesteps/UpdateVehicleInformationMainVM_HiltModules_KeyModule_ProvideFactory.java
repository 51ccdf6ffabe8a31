/*
 * Supplies the KeyModule's true map value as a Dagger Factory through one shared instance.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps;

import dagger.internal.Factory;

public final class UpdateVehicleInformationMainVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The holder class loads on first access, so the stateless factory is created once and reused by
   * every caller.
   */
  public static UpdateVehicleInformationMainVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method, which returns true.
   */
  public static boolean provide() {
    return UpdateVehicleInformationMainVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdateVehicleInformationMainVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehicleInformationMainVM_HiltModules_KeyModule_ProvideFactory();
  }
}
