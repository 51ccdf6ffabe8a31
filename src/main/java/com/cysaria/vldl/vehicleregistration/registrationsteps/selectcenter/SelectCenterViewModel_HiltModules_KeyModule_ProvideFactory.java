/*
 * Turns KeyModule.provide into a Dagger Factory<String>. create returns one shared instance, and
 * get and the static provide both yield the class-name key after checkNotNullFromProvides confirms
 * it is non-null.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectCenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final SelectCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
