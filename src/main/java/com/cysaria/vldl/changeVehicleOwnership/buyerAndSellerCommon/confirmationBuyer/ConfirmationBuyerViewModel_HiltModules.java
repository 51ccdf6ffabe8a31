/*
 * Registers ConfirmationBuyerViewModel with Hilt's view model lookup. BindsModule puts the
 * injected instance into a ViewModel map under its fully qualified class name, and KeyModule
 * contributes the same name to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmationBuyerViewModel_HiltModules {
  private ConfirmationBuyerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key has to match the KeyModule string exactly, or the key set and the map would name
     * different entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer.ConfirmationBuyerViewModel")
    public abstract ViewModel binds(ConfirmationBuyerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Moving or renaming the class requires changing this literal together with the map key.
      return "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer.ConfirmationBuyerViewModel";
    }
  }
}
