/*
 * Gives Dagger the class-name key from KeyModule after a not-null check. It returns a single
 * shared instance, since the factory keeps no state between calls.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonImportVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommonImportVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommonImportVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built when create() first references this class, and the JVM
   * guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final CommonImportVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonImportVM_HiltModules_KeyModule_ProvideFactory();
  }
}
