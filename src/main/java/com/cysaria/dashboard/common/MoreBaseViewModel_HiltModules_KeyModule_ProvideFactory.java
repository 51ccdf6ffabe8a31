/*
 * Exposes KeyModule.provide as a Dagger Factory of String, handing out one lazily created shared
 * instance through a holder class.
 */
package com.cysaria.dashboard.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreBaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreBaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a missing key fails
    // here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(MoreBaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create first loads this holder, and class initialization makes
   * that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MoreBaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreBaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
