/*
 * Wraps KeyModule's class-name string in a Dagger Factory: get() and the static provide() both
 * call KeyModule.provide() and check that the result is not null.
 */
package com.cysaria.services.fines.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FineSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FineSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FineSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's field is set when the holder class is first initialized, which happens once, so
   * every create() call returns the same factory.
   */
  private static final class InstanceHolder {
    private static final FineSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FineSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
