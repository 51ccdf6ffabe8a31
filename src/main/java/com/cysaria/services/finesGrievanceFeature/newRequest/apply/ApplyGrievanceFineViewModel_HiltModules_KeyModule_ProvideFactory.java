/*
 * Exposes the KeyModule map value as a Factory; get() boxes provide(), which forwards to
 * KeyModule.provide() and so always returns true.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply;

import dagger.internal.Factory;

public final class ApplyGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ApplyGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // There is no state to keep, so every caller receives the one instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplyGrievanceFineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ApplyGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplyGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
