/*
 * Supplies the key string from SellVehicleSignatureConfirmationVM_HiltModules.KeyModule as a
 * Factory<String>. get() delegates to the static provide(), which adds Dagger's non-null check.
 */
package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellVehicleSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellVehicleSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so every caller receives the same instance, built the first time
    // InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellVehicleSignatureConfirmationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellVehicleSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellVehicleSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
