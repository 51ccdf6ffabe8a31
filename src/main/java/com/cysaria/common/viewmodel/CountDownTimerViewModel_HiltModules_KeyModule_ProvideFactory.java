/*
 * Exposes KeyModule.provide as a Factory<String>, giving the injector the CountDownTimerViewModel
 * key through a shared stateless instance.
 */
package com.cysaria.common.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountDownTimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountDownTimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Guards the @Provides result: a null return makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(CountDownTimerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CountDownTimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountDownTimerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
