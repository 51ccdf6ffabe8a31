/*
 * Exposes KeyModule's class-name string as a Factory<String>. get() delegates to the static
 * provide(), which calls KeyModule.provide() and passes the result through
 * Preconditions.checkNotNullFromProvides, throwing if it is null. The factory holds no state, so
 * create() hands out one shared instance.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLDeliveryCenterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLDeliveryCenterVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLDeliveryCenterVM_HiltModules.KeyModule.provide());
  }

  /**
   * This nested holder builds INSTANCE only when create() first loads it; class initialization
   * runs once, so all callers share that object.
   */
  private static final class InstanceHolder {
    private static final RenewVLDeliveryCenterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLDeliveryCenterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
