/*
 * Exposes the key string of MadinatiMainScreenViewModel as a Factory<String>. get() and the static
 * provide() both read KeyModule.provide(), and create() always returns the single instance held in
 * a holder class.
 */
package com.cysaria.alharees.madinati;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. KeyModule.provide()
    // returns a literal, so this check always passes.
    return Preconditions.checkNotNullFromProvides(MadinatiMainScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MadinatiMainScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
