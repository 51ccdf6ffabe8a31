/*
 * Serves KeyModule's ChooseDesignViewModel name as a Dagger Factory of String. create() returns
 * one shared instance, and both get() and provide() return the module's string after a non-null
 * check.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds INSTANCE once, the first time create() is used.
   */
  private static final class InstanceHolder {
    private static final ChooseDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
