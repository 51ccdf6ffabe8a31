/*
 * Supplies the AddNewVehicleViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide(), and hands out one shared factory instance.
 */
package com.cysaria.parking.addVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddNewVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddNewVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(AddNewVehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches InstanceHolder, under the JVM's
     * class-initialization rules.
     */
    private static final AddNewVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddNewVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
