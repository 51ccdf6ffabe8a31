/*
 * Hands Dagger the HappinessMeterVM key string from KeyModule.provide, wrapped in a non-null
 * check. The factory keeps no state, so one shared instance serves every request.
 */
package com.cysaria.common.happiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HappinessMeterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HappinessMeterVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HappinessMeterVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays creating the instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final HappinessMeterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new HappinessMeterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
