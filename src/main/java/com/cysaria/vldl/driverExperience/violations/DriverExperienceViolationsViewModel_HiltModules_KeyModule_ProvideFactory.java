/*
 * Exposes KeyModule.provide() as a Factory<String>; get() and provide() return the view model key,
 * checked non-null by checkNotNullFromProvides.
 */
package com.cysaria.vldl.driverExperience.violations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperienceViolationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperienceViolationsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Always the same instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DriverExperienceViolationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which the JVM does once.
     */
    private static final DriverExperienceViolationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperienceViolationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
