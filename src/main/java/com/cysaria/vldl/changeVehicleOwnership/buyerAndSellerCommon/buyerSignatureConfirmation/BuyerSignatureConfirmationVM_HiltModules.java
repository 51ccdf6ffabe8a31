/*
 * Registers BuyerSignatureConfirmationVM with Hilt's view model lookup. BindsModule adds the
 * injected instance to a ViewModel map keyed by the fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerSignatureConfirmationVM_HiltModules {
  private BuyerSignatureConfirmationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string must stay identical, so that the key set and the map refer
     * to the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation.BuyerSignatureConfirmationVM")
    public abstract ViewModel binds(BuyerSignatureConfirmationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Updating the class's package or name means updating this literal and the map key together.
      return "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation.BuyerSignatureConfirmationVM";
    }
  }
}
