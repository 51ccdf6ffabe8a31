/*
 * Exposes KeyModule's class-name string as a Factory, checking that it is not null before
 * returning it.
 */
package com.cysaria.vldl.drivingTestScheduling.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrivingTestAppointmentPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the one shared instance from InstanceHolder, because the factory has no
   * state of its own.
   */
  public static DrivingTestAppointmentPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // so callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(DrivingTestAppointmentPaymentMethodsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DrivingTestAppointmentPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingTestAppointmentPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
