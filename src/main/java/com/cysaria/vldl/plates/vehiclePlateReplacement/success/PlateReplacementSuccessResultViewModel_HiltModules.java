/*
 * Registers PlateReplacementSuccessResultViewModel with Hilt's view-model multibindings.
 * BindsModule maps the class-name key to the instance as a ViewModel, and KeyModule adds the same
 * key to a string set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateReplacementSuccessResultViewModel_HiltModules {
  private PlateReplacementSuccessResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule.provide exactly, or a lookup by that key will not find this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.success.PlateReplacementSuccessResultViewModel")
    public abstract ViewModel binds(PlateReplacementSuccessResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.success.PlateReplacementSuccessResultViewModel";
    }
  }
}
