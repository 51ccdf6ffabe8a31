/*
 * Wraps KeyModule.provide in a stateless Factory<String> so this view model's class-name key can
 * be supplied to an injected set.
 */
package com.cysaria.services.recharge_another_account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RechargeAnotherAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RechargeAnotherAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily when InstanceHolder is first initialized; the
    // factory holds no state, so every caller can use the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail because provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(RechargeAnotherAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RechargeAnotherAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RechargeAnotherAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
