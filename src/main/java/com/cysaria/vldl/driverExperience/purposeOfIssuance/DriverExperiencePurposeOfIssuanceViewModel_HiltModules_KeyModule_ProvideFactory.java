/*
 * Serves KeyModule.provide() as a Factory<String>: get() delegates to the static provide(), which
 * returns the key string and throws through checkNotNullFromProvides if it were null.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverExperiencePurposeOfIssuanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverExperiencePurposeOfIssuanceViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DriverExperiencePurposeOfIssuanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single shared instance that create() returns, built lazily when this class is first
   * loaded.
   */
  private static final class InstanceHolder {
    private static final DriverExperiencePurposeOfIssuanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverExperiencePurposeOfIssuanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
