/*
 * Registers StepperOwnedPlateViewmodel with Dagger through two modules. BindsModule puts the view
 * model into a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * contributes that same name to a set of strings.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StepperOwnedPlateViewmodel_HiltModules {
  private StepperOwnedPlateViewmodel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateViewmodel")
    public abstract ViewModel binds(StepperOwnedPlateViewmodel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds exactly, so the set entry and the map key refer to
      // the same view model.
      return "com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates.StepperOwnedPlateViewmodel";
    }
  }
}
