/*
 * Serves KeyModule's class-name string through a stateless Factory<String>. get() calls the static
 * provide(), which takes KeyModule.provide() and runs it through
 * Preconditions.checkNotNullFromProvides, so a null would throw instead of being returned.
 * create() always returns the single instance in InstanceHolder.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLDeliveryMethodVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVLDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLDeliveryMethodVM_HiltModules_KeyModule_ProvideFactory();
  }
}
