/*
 * Adds PossessionVM to Hilt's view model lookup. BindsModule binds the view model into a ViewModel
 * map under its fully qualified class name, and KeyModule puts the same name into a string set.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PossessionVM_HiltModules {
  private PossessionVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The abstract Binds method reuses the view model's own binding as the map value instead of
     * constructing it.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.PossessionVM")
    public abstract ViewModel binds(PossessionVM vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.nonregistered.PossessionVM";
    }
  }
}
