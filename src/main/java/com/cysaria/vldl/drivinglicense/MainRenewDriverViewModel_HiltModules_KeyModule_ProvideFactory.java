/*
 * Serves KeyModule's class-name string through a Factory, rejecting null.
 */
package com.cysaria.vldl.drivinglicense;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainRenewDriverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single stateless instance held in InstanceHolder, so every caller gets the same
   * object.
   */
  public static MainRenewDriverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(MainRenewDriverViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainRenewDriverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainRenewDriverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
