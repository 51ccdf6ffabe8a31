/*
 * Registers SalePurchaseSuccessAgreementVM with Hilt's view model lookup. BindsModule adds the
 * injected instance to a ViewModel map keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SalePurchaseSuccessAgreementVM_HiltModules {
  private SalePurchaseSuccessAgreementVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns character for character, or the key set and
     * the map would name different entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView.SalePurchaseSuccessAgreementVM")
    public abstract ViewModel binds(SalePurchaseSuccessAgreementVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Renaming or moving the class requires updating this literal and the map key together.
      return "com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView.SalePurchaseSuccessAgreementVM";
    }
  }
}
