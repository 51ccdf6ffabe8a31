/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String. create always returns the
 * single instance from InstanceHolder, and get delegates to the static provide, which returns the
 * module's class-name string after Dagger's not-null check.
 */
package com.cysaria.vldl.renewVehicleLicense.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVLPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVLPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVLPaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVLPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVLPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
