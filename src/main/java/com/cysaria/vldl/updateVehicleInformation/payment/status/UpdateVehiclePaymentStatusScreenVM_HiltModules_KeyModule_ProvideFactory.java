/*
 * Supplies the KeyModule's true map value as a Dagger Factory through one shared instance.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status;

import dagger.internal.Factory;

public final class UpdateVehiclePaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * The holder class is loaded on first access, so the single instance is created lazily. The
   * factory holds no state, so one object serves every caller.
   */
  public static UpdateVehiclePaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module method, which returns true.
   */
  public static boolean provide() {
    return UpdateVehiclePaymentStatusScreenVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UpdateVehiclePaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehiclePaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
