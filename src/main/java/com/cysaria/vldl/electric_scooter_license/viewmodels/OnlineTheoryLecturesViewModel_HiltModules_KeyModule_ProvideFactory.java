/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String, so get and the static provide
 * both yield the view model's class-name key.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlineTheoryLecturesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnlineTheoryLecturesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here that method returns
    // a constant.
    return Preconditions.checkNotNullFromProvides(OnlineTheoryLecturesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the single shared INSTANCE on the first call to create.
   */
  private static final class InstanceHolder {
    private static final OnlineTheoryLecturesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnlineTheoryLecturesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
