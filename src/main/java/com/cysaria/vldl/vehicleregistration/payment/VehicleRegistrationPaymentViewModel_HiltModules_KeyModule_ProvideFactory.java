/*
 * Supplies the payment view model's key string as a Dagger Factory, and every create() call shares
 * one stateless instance.
 */
package com.cysaria.vldl.vehicleregistration.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRegistrationPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleRegistrationPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null result, but provide() returns a
   * string literal, so the check always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleRegistrationPaymentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create() first touches this holder, and JVM class initialization
   * makes that happen once without locking.
   */
  private static final class InstanceHolder {
    private static final VehicleRegistrationPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleRegistrationPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
