/*
 * Exposes KeyModule.provide as a Dagger factory for the view model's key string. provide fails
 * through Preconditions if the module returns null.
 */
package com.cysaria.services.viewbalance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ViewBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ViewBalanceViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded, and the single shared instance built, only on the first create
   * call.
   */
  private static final class InstanceHolder {
    private static final ViewBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
