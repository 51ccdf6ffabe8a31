/*
 * Registers BuyerInformationVM with Dagger through two modules. BindsModule puts the instance into
 * a map of ViewModel entries under a string key, and KeyModule adds the same string to a set of
 * strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerInformationVM_HiltModules {
  private BuyerInformationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationVM")
    public abstract ViewModel binds(BuyerInformationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationVM";
    }
  }
}
