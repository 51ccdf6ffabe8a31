/*
 * Supplies the WalletDocViewModel key string to Dagger. get and the static provide both return
 * KeyModule.provide after checkNotNullFromProvides, which throws on null.
 */
package com.cysaria.docs.ui_new.vehicle.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletDocViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WalletDocViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WalletDocViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE once, thread-safely, on the first call to create, and
   * every later call shares it.
   */
  private static final class InstanceHolder {
    private static final WalletDocViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletDocViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
