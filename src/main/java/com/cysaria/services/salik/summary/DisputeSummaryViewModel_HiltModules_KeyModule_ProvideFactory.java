/*
 * Turns KeyModule.provide into a Dagger factory for the DisputeSummaryViewModel key string. It
 * rejects a null result, and one shared instance is handed out by create.
 */
package com.cysaria.services.salik.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisputeSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DisputeSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning when the module method yields null.
    return Preconditions.checkNotNullFromProvides(DisputeSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built when the JVM initializes this holder, which first happens inside
   * create.
   */
  private static final class InstanceHolder {
    private static final DisputeSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DisputeSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
