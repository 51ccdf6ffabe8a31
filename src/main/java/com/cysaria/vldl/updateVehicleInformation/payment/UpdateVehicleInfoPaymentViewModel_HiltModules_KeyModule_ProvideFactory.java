/*
 * Exposes the KeyModule's boolean map entry through Dagger's Factory interface by forwarding each
 * call to KeyModule.provide, which always returns true.
 */
package com.cysaria.vldl.updateVehicleInformation.payment;

import dagger.internal.Factory;

public final class UpdateVehicleInfoPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateVehicleInfoPaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Hands back one shared instance; the factory holds no state, so a single object serves every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateVehicleInfoPaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which happens on the first create call.
     */
    static final UpdateVehicleInfoPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehicleInfoPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
