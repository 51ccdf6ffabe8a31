/*
 * Wraps KeyModule.provide() for RenewVLSelectCenterVM as a stateless Factory<String>. get() and
 * provide() both return the class-name string after Preconditions.checkNotNullFromProvides
 * confirms it is not null, and create() returns a single shared instance.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLSelectCenterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLSelectCenterVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLSelectCenterVM_HiltModules.KeyModule.provide());
  }

  /**
   * This lazy holder creates INSTANCE when create() first touches this class, once for the whole
   * process.
   */
  private static final class InstanceHolder {
    private static final RenewVLSelectCenterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLSelectCenterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
