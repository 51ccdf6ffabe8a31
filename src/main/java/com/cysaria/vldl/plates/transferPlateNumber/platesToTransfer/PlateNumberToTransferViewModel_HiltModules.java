/*
 * Hooks PlateNumberToTransferViewModel into Hilt's view model lookup. BindsModule binds it into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that identical
 * name to a string set.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateNumberToTransferViewModel_HiltModules {
  private PlateNumberToTransferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel")
    public abstract ViewModel binds(PlateNumberToTransferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay equal to the StringKey on BindsModule.binds, or the set entry and the map
      // entry no longer name the same view model.
      return "com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer.PlateNumberToTransferViewModel";
    }
  }
}
