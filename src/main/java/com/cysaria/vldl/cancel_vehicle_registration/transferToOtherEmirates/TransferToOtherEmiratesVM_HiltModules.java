/*
 * Wires TransferToOtherEmiratesVM into Hilt's ViewModel lookup. BindsModule adds a ViewModel map
 * entry under a string key, and KeyModule adds the same string to a set of keys.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferToOtherEmiratesVM_HiltModules {
  private TransferToOtherEmiratesVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates.TransferToOtherEmiratesVM")
    public abstract ViewModel binds(TransferToOtherEmiratesVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey value in BindsModule, or the key set and the ViewModel map fall
      // out of step.
      return "com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates.TransferToOtherEmiratesVM";
    }
  }
}
