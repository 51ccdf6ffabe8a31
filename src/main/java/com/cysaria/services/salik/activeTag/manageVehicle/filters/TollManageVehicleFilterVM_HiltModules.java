/*
 * Registers TollManageVehicleFilterVM with Hilt through two Dagger modules: BindsModule adds the
 * view model to a map of ViewModel bindings, and KeyModule adds the same key string to a set of
 * strings.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TollManageVehicleFilterVM_HiltModules {
  private TollManageVehicleFilterVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule.provide returns; both must change together if the
     * class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.manageVehicle.filters.TollManageVehicleFilterVM")
    public abstract ViewModel binds(TollManageVehicleFilterVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.manageVehicle.filters.TollManageVehicleFilterVM";
    }
  }
}
