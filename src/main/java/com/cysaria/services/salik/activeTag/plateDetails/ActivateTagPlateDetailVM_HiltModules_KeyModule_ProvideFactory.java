/*
 * Wraps KeyModule.provide in a Dagger Factory of String; create() hands out one shared instance,
 * built the first time InstanceHolder is loaded.
 */
package com.cysaria.services.salik.activeTag.plateDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivateTagPlateDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActivateTagPlateDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide() returns null, which the constant string here
    // never does.
    return Preconditions.checkNotNullFromProvides(ActivateTagPlateDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActivateTagPlateDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActivateTagPlateDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
