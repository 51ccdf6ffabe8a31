/*
 * Exposes KeyModule.provide as a Dagger factory for the TollViolationDisputeVM key string,
 * throwing if the module method returns null.
 */
package com.cysaria.services.salik.violations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TollViolationDisputeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same shared factory on every call.
   */
  public static TollViolationDisputeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TollViolationDisputeVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and so creates the instance, only when create first runs.
   */
  private static final class InstanceHolder {
    private static final TollViolationDisputeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TollViolationDisputeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
