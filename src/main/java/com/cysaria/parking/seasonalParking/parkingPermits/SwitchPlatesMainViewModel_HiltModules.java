/*
 * Registers SwitchPlatesMainViewModel with Dagger through two nested modules whose string key and
 * provided name are the same full class name.
 */
package com.cysaria.parking.seasonalParking.parkingPermits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register this ViewModel in the ViewModel map and its class name in the key set.
 */
public final class SwitchPlatesMainViewModel_HiltModules {
  /**
   * Private, so the holder is never instantiated; only its nested modules are used.
   */
  private SwitchPlatesMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected view model as a ViewModel in the map, under the same name
     * KeyModule.provide returns; keep both strings equal when renaming.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainViewModel")
    public abstract ViewModel binds(SwitchPlatesMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the set of keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.SwitchPlatesMainViewModel";
    }
  }
}
