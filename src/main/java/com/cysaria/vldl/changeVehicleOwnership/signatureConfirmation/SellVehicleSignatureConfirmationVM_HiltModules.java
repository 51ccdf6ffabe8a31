/*
 * Registers SellVehicleSignatureConfirmationVM with Hilt under its fully qualified class name.
 * BindsModule places the injected view model into a String-keyed map of ViewModel bindings, and
 * KeyModule adds the matching name to a set of String keys.
 */
package com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellVehicleSignatureConfirmationVM_HiltModules {
  private SellVehicleSignatureConfirmationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the value returned by KeyModule.provide are independent copies of the same
     * class name, so renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation.SellVehicleSignatureConfirmationVM")
    public abstract ViewModel binds(SellVehicleSignatureConfirmationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.signatureConfirmation.SellVehicleSignatureConfirmationVM";
    }
  }
}
