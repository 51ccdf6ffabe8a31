/*
 * Exposes the KeyModule class-name string as a Dagger Factory. Both get() and the static provide()
 * return it after a non-null check. create() hands out one shared factory instance instead of
 * building new ones.
 */
package com.cysaria.vldl.international_driver_license;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternationalDrivingLicenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InternationalDrivingLicenseViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, and otherwise passes the
    // string through unchanged.
    return Preconditions.checkNotNullFromProvides(InternationalDrivingLicenseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is not initialized until create() first reads INSTANCE. JVM class
   * initialization then builds the single factory exactly once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final InternationalDrivingLicenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InternationalDrivingLicenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
