/*
 * Registers BuyerPurchaseAgreementSignatureVM with Hilt's view model lookup. BindsModule places
 * the injected instance into a ViewModel map under the class's fully qualified name, and KeyModule
 * contributes that identical name to a string set.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerPurchaseAgreementSignatureVM_HiltModules {
  private BuyerPurchaseAgreementSignatureVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string exactly, so a view model found by key is the one
     * bound here.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature.BuyerPurchaseAgreementSignatureVM")
    public abstract ViewModel binds(BuyerPurchaseAgreementSignatureVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Moving or renaming the class means changing this literal and the map key above together.
      return "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature.BuyerPurchaseAgreementSignatureVM";
    }
  }
}
