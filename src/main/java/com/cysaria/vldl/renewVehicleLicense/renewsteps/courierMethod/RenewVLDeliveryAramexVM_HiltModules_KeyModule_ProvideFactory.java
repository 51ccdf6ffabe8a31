/*
 * Provides KeyModule's class-name string as a Factory<String> without any state. Both get() and
 * the static provide() call KeyModule.provide() and check the result with
 * Preconditions.checkNotNullFromProvides, which throws on null. create() returns the one instance
 * kept in InstanceHolder.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLDeliveryAramexVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLDeliveryAramexVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLDeliveryAramexVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVLDeliveryAramexVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLDeliveryAramexVM_HiltModules_KeyModule_ProvideFactory();
  }
}
