/*
 * Registers PlateNumberDetailViewModel with Hilt. BindsModule adds the view model to the
 * string-keyed map of ViewModel bindings, and KeyModule contributes the matching key string to a
 * set of strings.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateNumberDetailViewModel_HiltModules {
  private PlateNumberDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string returned by KeyModule.provide() below are the same class name
     * and must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails.PlateNumberDetailViewModel")
    public abstract ViewModel binds(PlateNumberDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails.PlateNumberDetailViewModel";
    }
  }
}
