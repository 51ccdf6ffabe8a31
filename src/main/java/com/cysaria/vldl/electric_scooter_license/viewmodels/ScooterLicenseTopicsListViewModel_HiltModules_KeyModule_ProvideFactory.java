/*
 * Exposes the topics-list view model's key string through Dagger's Factory interface; get
 * delegates to the static provide, which calls KeyModule.provide.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScooterLicenseTopicsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScooterLicenseTopicsListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Every call returns the same object from the holder below.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module throws here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(ScooterLicenseTopicsListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScooterLicenseTopicsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScooterLicenseTopicsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
