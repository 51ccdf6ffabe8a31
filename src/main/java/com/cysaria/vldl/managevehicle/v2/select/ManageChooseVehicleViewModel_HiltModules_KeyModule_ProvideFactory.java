/*
 * Supplies KeyModule's class-name string as a Dagger Factory of String. A single shared instance
 * is created lazily through the holder class, and both get() and the static provide() return the
 * key after a non-null check.
 */
package com.cysaria.vldl.managevehicle.v2.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageChooseVehicleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers creating INSTANCE until create() first touches it, and JVM class
   * initialisation makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ManageChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
