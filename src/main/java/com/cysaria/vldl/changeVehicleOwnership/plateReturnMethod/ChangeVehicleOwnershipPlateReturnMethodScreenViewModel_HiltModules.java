/*
 * Registers ChangeVehicleOwnershipPlateReturnMethodScreenViewModel for view model injection.
 * BindsModule contributes it to a String-keyed map of ViewModel, and KeyModule contributes the
 * matching key string to a set.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules {
  private ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class's fully qualified name, written as a literal. It must stay
     * identical to the string in KeyModule.provide(), so a rename or package move means editing
     * both places.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.ChangeVehicleOwnershipPlateReturnMethodScreenViewModel")
    public abstract ViewModel binds(
        ChangeVehicleOwnershipPlateReturnMethodScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.ChangeVehicleOwnershipPlateReturnMethodScreenViewModel";
    }
  }
}
