/*
 * Supplies the FinesPaymentViewModel key string from KeyModule as a Dagger factory. The factory
 * has no state, so every create call gets the one shared instance from the lazily loaded
 * InstanceHolder.
 */
package com.cysaria.services.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinesPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinesPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than pass a null key along.
    return Preconditions.checkNotNullFromProvides(FinesPaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinesPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
