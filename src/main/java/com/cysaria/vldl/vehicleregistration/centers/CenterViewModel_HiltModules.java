/*
 * Registers CenterViewModel with Hilt via two Dagger modules: KeyModule adds its class name to a
 * string set, and BindsModule puts the view model into a map under that name.
 */
package com.cysaria.vldl.vehicleregistration.centers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CenterViewModel_HiltModules {
  private CenterViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.centers.CenterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.centers.CenterViewModel")
    public abstract ViewModel binds(CenterViewModel vm);
  }
}
