/*
 * Registers RenewReservedPlateViewModel with Hilt. KeyModule puts the class name into a string
 * set, and BindsModule maps that same name to the view model as a ViewModel.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewReservedPlateViewModel_HiltModules {
  private RenewReservedPlateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.renewReservedPlate.RenewReservedPlateViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to KeyModule.provide's string, or the two registrations no
     * longer refer to the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.renewReservedPlate.RenewReservedPlateViewModel")
    public abstract ViewModel binds(RenewReservedPlateViewModel vm);
  }
}
