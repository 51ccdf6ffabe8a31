/*
 * Registers ChooseDestinationForCancelRegistrationVM with Hilt through two Dagger modules.
 * BindsModule adds the view model to a multibound ViewModel map under its fully qualified class
 * name. KeyModule contributes that same name to a multibound string set. The map key and the set
 * entry are separate literals, so a rename or package move has to update both.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseDestinationForCancelRegistrationVM_HiltModules {
  private ChooseDestinationForCancelRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationVM")
    public abstract ViewModel binds(ChooseDestinationForCancelRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationVM";
    }
  }
}
