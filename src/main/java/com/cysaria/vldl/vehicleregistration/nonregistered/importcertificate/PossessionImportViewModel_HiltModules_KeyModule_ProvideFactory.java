/*
 * Turns KeyModule's class-name string into a Dagger Factory of String. get and the static provide
 * both return KeyModule.provide after Preconditions.checkNotNullFromProvides rejects a null, and
 * create returns the one instance held by InstanceHolder.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PossessionImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PossessionImportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PossessionImportViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization builds the instance on first use of create.
   */
  private static final class InstanceHolder {
    private static final PossessionImportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossessionImportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
