/*
 * Exposes KeyModule's class-name string as a Factory, with a single stateless instance returned
 * from create().
 */
package com.cysaria.vldl.driverExperience.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperienceIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperienceIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder is loaded only when this line first runs, so under the JVM's class
    // initialisation rules the shared factory is created lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DriverExperienceIdentityVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DriverExperienceIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperienceIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
