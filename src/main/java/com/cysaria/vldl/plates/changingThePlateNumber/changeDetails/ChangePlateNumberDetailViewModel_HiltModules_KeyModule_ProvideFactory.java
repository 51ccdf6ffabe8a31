/*
 * Exposes KeyModule's class-name string as a Dagger Factory backed by one lazily created shared
 * instance. get() delegates to the static provide(), which null-checks the module's result.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so null never enters
    // the string set.
    return Preconditions.checkNotNullFromProvides(ChangePlateNumberDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangePlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
