/*
 * Registers VehicleInspectionViewModel with Hilt. BindsModule maps the class name to the view
 * model in the ViewModel multibinding map, and KeyModule adds the same name to a string set.
 */
package com.cysaria.vldl.vehicleinspection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleInspectionViewModel_HiltModules {
  private VehicleInspectionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleinspection.VehicleInspectionViewModel")
    public abstract ViewModel binds(VehicleInspectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey value above character for character, or the set entry and
      // the map key would name different view models.
      return "com.cysaria.vldl.vehicleinspection.VehicleInspectionViewModel";
    }
  }
}
