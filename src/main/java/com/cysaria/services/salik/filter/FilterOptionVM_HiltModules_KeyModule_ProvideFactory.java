/*
 * Exposes KeyModule.provide as a shared Dagger factory for the FilterOptionVM key string, and
 * fails with an exception if that method returns null.
 */
package com.cysaria.services.salik.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterOptionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterOptionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterOptionVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single factory instance, which the JVM creates when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final FilterOptionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterOptionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
