/*
 * Exposes the status screen view model's key string as a Dagger Factory, backed by one shared,
 * stateless instance.
 */
package com.cysaria.vldl.vehicleregistration.payment.status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRegistrationPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleRegistrationPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check throws NullPointerException on a null result, which the literal returned by
   * KeyModule.provide() never triggers.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleRegistrationPaymentStatusScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is initialized on the first create() call, exactly once, under JVM
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final VehicleRegistrationPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleRegistrationPaymentStatusScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
