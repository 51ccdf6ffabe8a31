/*
 * Supplies the CommonPassportFormViewModel key string to Dagger. Both get and the static provide
 * call KeyModule.provide, and create returns a single stateless instance held in InstanceHolder.
 */
package com.cysaria.common.components.passport.form;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPassportFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommonPassportFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if KeyModule.provide yields null.
    return Preconditions.checkNotNullFromProvides(CommonPassportFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommonPassportFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonPassportFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
