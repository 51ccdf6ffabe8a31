/*
 * Exposes KeyModule's view-model name as a Factory of String, with create returning one shared
 * instance built on first use by the holder class.
 */
package com.cysaria.services.fines.blackpoint.declare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeclareWhoDrivingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeclareWhoDrivingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DeclareWhoDrivingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeclareWhoDrivingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeclareWhoDrivingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
