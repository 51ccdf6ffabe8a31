/*
 * Supplies the guest-mode ViewModel key string to Dagger; get() and the static provide() both
 * route through KeyModule.provide() with a null check.
 */
package com.cysaria.services.fines.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinesGuestModeScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, created lazily the first time InstanceHolder is loaded, since the
   * factory holds no state.
   */
  public static FinesGuestModeScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FinesGuestModeScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinesGuestModeScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesGuestModeScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
