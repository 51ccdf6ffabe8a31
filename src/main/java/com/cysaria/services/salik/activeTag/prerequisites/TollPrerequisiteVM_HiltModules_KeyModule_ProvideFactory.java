/*
 * Turns KeyModule.provide into a stateless Dagger Factory of String whose single instance is
 * created on first use through InstanceHolder.
 */
package com.cysaria.services.salik.activeTag.prerequisites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TollPrerequisiteVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TollPrerequisiteVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from provide() would raise NullPointerException; the returned constant keeps
    // this from happening.
    return Preconditions.checkNotNullFromProvides(TollPrerequisiteVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TollPrerequisiteVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TollPrerequisiteVM_HiltModules_KeyModule_ProvideFactory();
  }
}
