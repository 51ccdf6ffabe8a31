/*
 * Registers RenewVLDeliveryMethodVM through two Dagger modules. BindsModule puts the view model
 * into a Map<String, ViewModel> under its fully qualified class name, and KeyModule contributes
 * that name to a Set<String>. Private constructors prevent instantiating any of these classes.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLDeliveryMethodVM_HiltModules {
  private RenewVLDeliveryMethodVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod.RenewVLDeliveryMethodVM")
    public abstract ViewModel binds(RenewVLDeliveryMethodVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same string as the @StringKey in BindsModule; changing one without the other
      // would make them name different classes.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod.RenewVLDeliveryMethodVM";
    }
  }
}
