/*
 * Wraps KeyModule's constant true flag as a Dagger Factory. create() returns one shared instance,
 * and get() boxes provide()'s result.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod;

import dagger.internal.Factory;

public final class UpdateVehicleInfoDeliveryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateVehicleInfoDeliveryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateVehicleInfoDeliveryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder, and so this instance, on the first create() call.
     */
    static final UpdateVehicleInfoDeliveryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehicleInfoDeliveryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
