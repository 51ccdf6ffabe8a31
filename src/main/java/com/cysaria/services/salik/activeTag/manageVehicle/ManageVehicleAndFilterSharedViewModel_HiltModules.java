/*
 * Binds ManageVehicleAndFilterSharedViewModel into Hilt's ViewModel map, keyed by its fully
 * qualified class name, and KeyModule adds the same name to a string set. BindsModule has only an
 * abstract @Binds method, so Dagger maps the subtype directly with no method body. KeyModule
 * instead uses a static @Provides method that returns the literal.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageVehicleAndFilterSharedViewModel_HiltModules {
  private ManageVehicleAndFilterSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.manageVehicle.ManageVehicleAndFilterSharedViewModel")
    public abstract ViewModel binds(ManageVehicleAndFilterSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.manageVehicle.ManageVehicleAndFilterSharedViewModel";
    }
  }
}
