/*
 * Turns KeyModule.provide into a Dagger Factory of String that yields the tutorial view model's
 * class-name key.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorialGettingStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TutorialGettingStartViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null module result.
    return Preconditions.checkNotNullFromProvides(TutorialGettingStartViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory keeps no state, so one lazily created INSTANCE is shared by every create call.
   */
  private static final class InstanceHolder {
    private static final TutorialGettingStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TutorialGettingStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
