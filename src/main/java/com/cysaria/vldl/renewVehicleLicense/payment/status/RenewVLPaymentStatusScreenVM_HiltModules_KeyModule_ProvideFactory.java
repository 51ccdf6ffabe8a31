/*
 * Exposes KeyModule.provide as a Dagger Factory of String with no state. create returns the one
 * instance from InstanceHolder, created when that holder class first loads. get calls the static
 * provide, which rejects a null result via checkNotNullFromProvides.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLPaymentStatusScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVLPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
