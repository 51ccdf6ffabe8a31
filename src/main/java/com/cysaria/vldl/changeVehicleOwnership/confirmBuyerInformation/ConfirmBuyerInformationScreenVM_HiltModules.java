/*
 * Registers ConfirmBuyerInformationScreenVM with Dagger. BindsModule maps a string key to the
 * instance as a ViewModel, and KeyModule contributes that same string to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmBuyerInformationScreenVM_HiltModules {
  private ConfirmBuyerInformationScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.ConfirmBuyerInformationScreenVM")
    public abstract ViewModel binds(ConfirmBuyerInformationScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.ConfirmBuyerInformationScreenVM";
    }
  }
}
