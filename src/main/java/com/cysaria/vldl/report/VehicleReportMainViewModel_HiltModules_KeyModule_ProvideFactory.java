/*
 * Supplies the VehicleReportMainViewModel key string to Dagger through one shared factory that
 * holds no state.
 */
package com.cysaria.vldl.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleReportMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Wraps KeyModule.provide so that a null return fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(VehicleReportMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created when create is first called, and JVM class initialization
   * keeps that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final VehicleReportMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
