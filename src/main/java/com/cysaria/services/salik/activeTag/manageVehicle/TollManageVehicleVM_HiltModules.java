/*
 * Registers TollManageVehicleVM with Hilt. BindsModule adds it to the ViewModel map under the key
 * string shown, and KeyModule's provide() adds the same string to a string set. Both literals
 * equal the class's fully qualified name and have to change together.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TollManageVehicleVM_HiltModules {
  private TollManageVehicleVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.manageVehicle.TollManageVehicleVM")
    public abstract ViewModel binds(TollManageVehicleVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.manageVehicle.TollManageVehicleVM";
    }
  }
}
