/*
 * Wraps KeyModule's constant true flag as a Dagger Factory. create() returns one shared instance,
 * and get() boxes the result of provide().
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.payment;

import dagger.internal.Factory;

public final class UpdateVehicleInfoPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateVehicleInfoPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateVehicleInfoPaymentSummaryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder, and so this instance, on the first create() call.
     */
    static final UpdateVehicleInfoPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateVehicleInfoPaymentSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
