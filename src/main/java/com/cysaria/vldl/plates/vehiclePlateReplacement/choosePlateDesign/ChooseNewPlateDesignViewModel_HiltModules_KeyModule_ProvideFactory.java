/*
 * Adapts KeyModule.provide to a Dagger Factory of String. create returns one shared instance held
 * in a lazily initialised holder. get and the static provide both return the key string, after
 * checkNotNullFromProvides rejects a null result.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseNewPlateDesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseNewPlateDesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseNewPlateDesignViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so INSTANCE is built when create first loads it, and every later create returns
   * that same object.
   */
  private static final class InstanceHolder {
    private static final ChooseNewPlateDesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseNewPlateDesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
