/*
 * Registers PlateReplacementSelectServiceCenterViewModel with Hilt through two Dagger modules.
 * BindsModule contributes the view model to a multibound ViewModel map under a String key.
 * KeyModule puts a String into a multibound set. The map key and the set entry are the same fully
 * qualified class name.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateReplacementSelectServiceCenterViewModel_HiltModules {
  /**
   * Private constructor, so the outer type only groups the nested modules.
   */
  private PlateReplacementSelectServiceCenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter.PlateReplacementSelectServiceCenterViewModel")
    public abstract ViewModel binds(PlateReplacementSelectServiceCenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter.PlateReplacementSelectServiceCenterViewModel";
    }
  }
}
