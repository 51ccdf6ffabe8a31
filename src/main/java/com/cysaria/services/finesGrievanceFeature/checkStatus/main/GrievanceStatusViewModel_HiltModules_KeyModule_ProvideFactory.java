/*
 * Exposes the KeyModule map value as a Factory; get() boxes provide(), which forwards to
 * KeyModule.provide() and so always returns true.
 */
package com.cysaria.services.finesGrievanceFeature.checkStatus.main;

import dagger.internal.Factory;

public final class GrievanceStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrievanceStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // There is no state to keep, so every caller receives the single instance held by
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GrievanceStatusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GrievanceStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrievanceStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
