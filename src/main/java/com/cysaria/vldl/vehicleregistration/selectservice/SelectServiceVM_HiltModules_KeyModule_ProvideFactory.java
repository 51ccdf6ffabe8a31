/*
 * Exposes SelectServiceVM's key string as a Dagger factory. create() always returns one shared
 * instance, built on first use through the nested holder class. get() delegates to provide(),
 * which null-checks the value from KeyModule.
 */
package com.cysaria.vldl.vehicleregistration.selectservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectServiceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectServiceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectServiceVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectServiceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectServiceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
