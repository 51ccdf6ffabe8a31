/*
 * Exposes the VLBaseViewModel key string as a Dagger Factory. Both get and the static provide call
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws on null.
 */
package com.cysaria.vldl.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VLBaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VLBaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VLBaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created when this holder class is first touched, which is the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final VLBaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VLBaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
