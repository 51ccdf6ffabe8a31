/*
 * Exposes KeyModule's class-name string as a Dagger Factory whose get() and static provide() both
 * delegate to KeyModule.provide() and check that the result is not null.
 */
package com.cysaria.vldl.vehicleregistration.centers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized once on first access, so every create() call shares this single
   * factory.
   */
  private static final class InstanceHolder {
    private static final CenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
