/*
 * Gives Dagger the VehicleReportChangeEmailViewModel key string from KeyModule through one shared,
 * stateless factory instance.
 */
package com.cysaria.vldl.report.emailauthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleReportChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null, so a missing key fails at
    // once.
    return Preconditions.checkNotNullFromProvides(VehicleReportChangeEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on the first create call, and class initialization makes that
   * single creation thread safe.
   */
  private static final class InstanceHolder {
    private static final VehicleReportChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportChangeEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
