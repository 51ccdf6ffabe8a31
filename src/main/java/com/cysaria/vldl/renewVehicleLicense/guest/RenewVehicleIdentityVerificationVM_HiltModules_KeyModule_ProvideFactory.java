/*
 * Exposes KeyModule's class-name string as a Factory<String> via one shared instance.
 */
package com.cysaria.vldl.renewVehicleLicense.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVehicleIdentityVerificationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVehicleIdentityVerificationVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; that method returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(RenewVehicleIdentityVerificationVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first access, so INSTANCE is created on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final RenewVehicleIdentityVerificationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVehicleIdentityVerificationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
