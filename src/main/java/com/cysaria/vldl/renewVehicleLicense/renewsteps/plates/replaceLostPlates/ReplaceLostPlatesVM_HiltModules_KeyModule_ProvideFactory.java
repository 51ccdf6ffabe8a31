/*
 * Gives Dagger the ReplaceLostPlatesVM key string. get and provide both delegate to
 * KeyModule.provide through a non-null check, and create returns a single shared factory.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplaceLostPlatesVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReplaceLostPlatesVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once if KeyModule.provide returns null, instead of passing null into the set.
    return Preconditions.checkNotNullFromProvides(ReplaceLostPlatesVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building INSTANCE until create first reads it.
     */
    private static final ReplaceLostPlatesVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplaceLostPlatesVM_HiltModules_KeyModule_ProvideFactory();
  }
}
