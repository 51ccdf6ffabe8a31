/*
 * Supplies the Boolean map entry from KeyModule.provide through Dagger's Factory interface. The
 * factory has no state, so create() always hands back one shared instance held in a nested holder
 * class.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod;

import dagger.internal.Factory;

public final class ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Reusing one instance is possible because get() depends on no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access, so the single instance is built only when
   * create() is first called.
   */
  private static final class InstanceHolder {
    static final ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
