/*
 * Exposes the SummaryVIViewModel key string as a Dagger Factory. Both get and the static provide
 * call KeyModule.provide and reject a null through checkNotNullFromProvides.
 */
package com.cysaria.vldl.common.bookingvisummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SummaryVIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SummaryVIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SummaryVIViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class initialization makes one shared instance on the first create call and returns it
   * on every later call.
   */
  private static final class InstanceHolder {
    private static final SummaryVIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SummaryVIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
