/*
 * Wraps KeyModule.provide() as a Factory<String>; get() and the static provide() both return the
 * key string after checkNotNullFromProvides, which throws if the module yields null.
 */
package com.cysaria.vldl.driverExperience.paymentSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperiencePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperiencePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DriverExperiencePaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built once, on the first create(), under the JVM's class
   * initialisation lock.
   */
  private static final class InstanceHolder {
    private static final DriverExperiencePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperiencePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
