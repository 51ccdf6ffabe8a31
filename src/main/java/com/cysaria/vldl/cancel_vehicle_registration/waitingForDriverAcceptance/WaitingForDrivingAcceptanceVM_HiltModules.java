/*
 * Hilt registration for WaitingForDrivingAcceptanceVM. BindsModule puts it in a string-keyed map
 * of ViewModels, and KeyModule contributes the matching key string to a set.
 */
package com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WaitingForDrivingAcceptanceVM_HiltModules {
  private WaitingForDrivingAcceptanceVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value comes from Dagger's binding for the concrete VM. This key and KeyModule's
     * return value must be identical strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance.WaitingForDrivingAcceptanceVM")
    public abstract ViewModel binds(WaitingForDrivingAcceptanceVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above; editing only one breaks the pairing between the key set
      // and the map.
      return "com.cysaria.vldl.cancel_vehicle_registration.waitingForDriverAcceptance.WaitingForDrivingAcceptanceVM";
    }
  }
}
