/*
 * Presents the payment result view model's class name, taken from KeyModule.provide(), as a
 * Factory<String> whose single instance lives in InstanceHolder.
 */
package com.cysaria.vldl.driverExperience.payment.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperiencePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperiencePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This throws instead of returning null, so if KeyModule ever yields null, the failure happens
    // here rather than in a consumer.
    return Preconditions.checkNotNullFromProvides(DriverExperiencePaymentResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DriverExperiencePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperiencePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
