/*
 * Wraps KeyModule.provide in a stateless Factory<String> so the recharge view model's class-name
 * key can be supplied to an injected set.
 */
package com.cysaria.services.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeSalikViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RechargeSalikViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, built lazily when InstanceHolder is first initialized; with no
    // state, every caller can use it.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail because provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(RechargeSalikViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RechargeSalikViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RechargeSalikViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
