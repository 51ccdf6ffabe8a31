/*
 * Supplies the view model's key string from KeyModule.provide as a stateless Dagger factory,
 * shared through one lazily created instance.
 */
package com.cysaria.services.fines.blackpoint.assign.someone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignSomeOneElseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AssignSomeOneElseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method ever returns
    // null, so get always yields the same non-null name.
    return Preconditions.checkNotNullFromProvides(AssignSomeOneElseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AssignSomeOneElseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssignSomeOneElseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
