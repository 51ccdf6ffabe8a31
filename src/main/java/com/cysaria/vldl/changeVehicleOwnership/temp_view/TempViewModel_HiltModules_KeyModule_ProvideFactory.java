/*
 * Exposes the KeyModule class-name string as a Dagger Factory. Both get and the static provide
 * call KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if it
 * is null.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TempViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TempViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TempViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only on the first create call, and then every create call
   * returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final TempViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TempViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
