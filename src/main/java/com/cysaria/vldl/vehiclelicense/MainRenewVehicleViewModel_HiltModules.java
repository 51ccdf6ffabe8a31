/*
 * Registers MainRenewVehicleViewModel with Hilt's view-model multibindings. BindsModule binds the
 * view model into a map under its fully qualified class name, and KeyModule adds that name to a
 * set of keys.
 */
package com.cysaria.vldl.vehiclelicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainRenewVehicleViewModel_HiltModules {
  private MainRenewVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehiclelicense.MainRenewVehicleViewModel")
    public abstract ViewModel binds(MainRenewVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule character for character, so the key set and the
      // map stay in step.
      return "com.cysaria.vldl.vehiclelicense.MainRenewVehicleViewModel";
    }
  }
}
