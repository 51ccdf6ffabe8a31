/*
 * Wraps KeyModule's class-name string as a Dagger Factory of String. get() and the static
 * provide() both return it after a non-null check. create() gives out a single shared instance,
 * which the holder class creates the first time it is accessed.
 */
package com.cysaria.vldl.drivingTestScheduling.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveTheoryTestPhaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveTheoryTestPhaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActiveTheoryTestPhaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActiveTheoryTestPhaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveTheoryTestPhaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
