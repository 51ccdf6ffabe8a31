/*
 * Dagger Factory returning KeyModule's key string after a not-null check. One shared instance
 * serves every create call because the factory has no fields.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitingForDrivingAcceptanceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WaitingForDrivingAcceptanceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws on null; KeyModule returns a constant, so it passes.
    return Preconditions.checkNotNullFromProvides(WaitingForDrivingAcceptanceVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is initialized on the first create call, exactly once under JVM class-loading rules.
   */
  private static final class InstanceHolder {
    private static final WaitingForDrivingAcceptanceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaitingForDrivingAcceptanceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
