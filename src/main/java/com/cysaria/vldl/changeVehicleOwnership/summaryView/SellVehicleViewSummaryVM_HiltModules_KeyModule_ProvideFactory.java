/*
 * Exposes the key string from SellVehicleViewSummaryVM_HiltModules.KeyModule as a Factory<String>,
 * with both get() and provide() returning it after a non-null check.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellVehicleViewSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellVehicleViewSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance, created lazily on the first access to
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellVehicleViewSummaryVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellVehicleViewSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellVehicleViewSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
