/*
 * Registers ReplaceLostPlatesVM for Hilt's view model lookup. BindsModule adds it to a ViewModel
 * map under its fully qualified class name, and KeyModule contributes the identical name to a
 * string set.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReplaceLostPlatesVM_HiltModules {
  private ReplaceLostPlatesVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates.ReplaceLostPlatesVM")
    public abstract ViewModel binds(ReplaceLostPlatesVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the @StringKey on binds exactly, so the set entry and the map entry refer to
      // this same view model.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates.ReplaceLostPlatesVM";
    }
  }
}
