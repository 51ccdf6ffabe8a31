/*
 * Hands Dagger the class-name key from KeyModule and checks that it is not null. Only one shared
 * instance is ever returned, because the factory holds no state.
 */
package com.cysaria.vldl.vehicleinspection.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsVIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailsVIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DetailsVIViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the singleton until create() first touches it, using the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final DetailsVIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailsVIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
