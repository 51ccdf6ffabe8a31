/*
 * Registers ManageChooseVehicleViewModel with Dagger's multibindings in two halves: BindsModule
 * puts the instance into a string-keyed map of ViewModel, and KeyModule adds the same fully
 * qualified name to a set of strings.
 */
package com.cysaria.vldl.managevehicle.v2.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageChooseVehicleViewModel_HiltModules {
  private ManageChooseVehicleViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule returns, so moving or renaming the class means
     * updating both literals.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.managevehicle.v2.select.ManageChooseVehicleViewModel")
    public abstract ViewModel binds(ManageChooseVehicleViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.managevehicle.v2.select.ManageChooseVehicleViewModel";
    }
  }
}
