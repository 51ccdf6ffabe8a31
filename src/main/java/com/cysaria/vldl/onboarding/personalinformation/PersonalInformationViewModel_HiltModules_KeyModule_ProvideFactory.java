/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() always returns one shared
 * instance held in a nested holder class. get() boxes the value that provide() forwards from
 * KeyModule.
 */
package com.cysaria.vldl.onboarding.personalinformation;

import dagger.internal.Factory;

public final class PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalInformationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, so INSTANCE is built
   * only when it is first needed.
   */
  private static final class InstanceHolder {
    static final PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
