/*
 * Supplies KeyModule's constant true as a Boolean through Dagger's Factory interface, sharing one
 * instance for all callers.
 */
package com.cysaria.alharees.madinati.madinati_main;

import dagger.internal.Factory;

public final class MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive returned by provide into a Boolean, and every call returns true.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MadinatiMainScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization runs only on first access, so INSTANCE is built once and each create call
   * returns that same object.
   */
  private static final class InstanceHolder {
    static final MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
