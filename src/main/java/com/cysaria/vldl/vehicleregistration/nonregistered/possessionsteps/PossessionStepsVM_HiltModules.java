/*
 * Registers PossessionStepsVM with Dagger in two parts: BindsModule puts the injected instance
 * into a ViewModel map under a string key, and KeyModule adds the same string to a set of keys.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PossessionStepsVM_HiltModules {
  private PossessionStepsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.PossessionStepsVM")
    public abstract ViewModel binds(PossessionStepsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so a key read from the set finds its entry
      // in the map.
      return "com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.PossessionStepsVM";
    }
  }
}
