/*
 * Hooks PossessionImportViewModel into Hilt through two Dagger modules. BindsModule contributes
 * the view model to a ViewModel map keyed by its fully qualified class name, and KeyModule
 * contributes that same name to a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PossessionImportViewModel_HiltModules {
  private PossessionImportViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map value comes from the existing PossessionImportViewModel binding, so no body is
     * needed.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate.PossessionImportViewModel")
    public abstract ViewModel binds(PossessionImportViewModel vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate.PossessionImportViewModel";
    }
  }
}
