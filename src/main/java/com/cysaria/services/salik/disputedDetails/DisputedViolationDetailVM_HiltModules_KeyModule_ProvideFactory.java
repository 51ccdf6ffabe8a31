/*
 * Supplies the view model's key string as a Dagger Factory. get() and provide() call
 * KeyModule.provide and check the result for null. create() returns a single shared, lazily built
 * instance.
 */
package com.cysaria.services.salik.disputedDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisputedViolationDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DisputedViolationDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method throws a NullPointerException here instead of reaching
    // the key set.
    return Preconditions.checkNotNullFromProvides(DisputedViolationDetailVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised on first access, so INSTANCE is built once and lazily, with JVM
   * class initialisation keeping that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DisputedViolationDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisputedViolationDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
