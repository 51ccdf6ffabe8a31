/*
 * Dagger factory for KeyModule's boolean map entry. get() boxes the result of the static
 * provide(), which forwards to KeyModule.provide() and so always yields true.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod;

import dagger.internal.Factory;

public final class DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The factory keeps no state, so every call returns the same shared instance.
   */
  public static DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliveryMethodViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
