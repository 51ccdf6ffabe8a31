/*
 * Supplies the KeyModule's true map value as a Dagger Factory through one shared instance.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod;

import dagger.internal.Factory;

public final class AramexDeliveryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The holder loads on first access, so the stateless factory is built once and reused.
   */
  public static AramexDeliveryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method, which returns true.
   */
  public static boolean provide() {
    return AramexDeliveryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AramexDeliveryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AramexDeliveryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
