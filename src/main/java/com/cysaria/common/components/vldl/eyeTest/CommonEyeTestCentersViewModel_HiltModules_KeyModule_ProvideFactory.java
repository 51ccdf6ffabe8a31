/*
 * Gives the dependency graph the boolean key-map entry for CommonEyeTestCentersViewModel by
 * forwarding to KeyModule.provide(), which returns true.
 */
package com.cysaria.common.components.vldl.eyeTest;

import dagger.internal.Factory;

public final class CommonEyeTestCentersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static CommonEyeTestCentersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommonEyeTestCentersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class initialization creates the single INSTANCE on first use, so every create() call
   * shares one stateless factory.
   */
  private static final class InstanceHolder {
    static final CommonEyeTestCentersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonEyeTestCentersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
