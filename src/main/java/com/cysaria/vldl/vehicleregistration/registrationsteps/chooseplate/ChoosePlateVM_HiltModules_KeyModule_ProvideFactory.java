/*
 * Hands the ChoosePlateVM class-name string to Dagger through a single shared factory whose get
 * simply delegates to provide.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePlateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChoosePlateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from the module method with a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(ChoosePlateVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChoosePlateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChoosePlateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
