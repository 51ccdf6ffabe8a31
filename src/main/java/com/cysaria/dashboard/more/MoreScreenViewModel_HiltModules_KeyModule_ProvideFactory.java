/*
 * Exposes KeyModule.provide as a Dagger Factory of String, with one shared instance created lazily
 * through a holder class.
 */
package com.cysaria.dashboard.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null, so a null key fails
    // here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(MoreScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on the first call to create, and class initialization makes that creation
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final MoreScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
