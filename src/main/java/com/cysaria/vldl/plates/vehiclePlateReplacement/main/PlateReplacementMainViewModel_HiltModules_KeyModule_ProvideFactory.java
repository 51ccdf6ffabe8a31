/*
 * Hands the KeyModule string to Dagger as a Factory<String>. create() returns one shared instance,
 * and get() and the static provide() both call KeyModule.provide() through
 * checkNotNullFromProvides, which throws if the @Provides method returns null.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateReplacementMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateReplacementMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateReplacementMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is built the first time create() reads INSTANCE, through the JVM's lazy
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateReplacementMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
