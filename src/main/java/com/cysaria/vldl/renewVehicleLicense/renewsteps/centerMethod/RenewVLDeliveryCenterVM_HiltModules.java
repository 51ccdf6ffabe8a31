/*
 * Registers RenewVLDeliveryCenterVM through two Dagger modules. BindsModule puts the view model
 * into a Map<String, ViewModel> keyed by its fully qualified class name, and KeyModule adds that
 * same name to a Set<String>. The private constructors keep the outer class and both modules from
 * being instantiated.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLDeliveryCenterVM_HiltModules {
  private RenewVLDeliveryCenterVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.RenewVLDeliveryCenterVM")
    public abstract ViewModel binds(RenewVLDeliveryCenterVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, since both entries name the same
      // class.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.RenewVLDeliveryCenterVM";
    }
  }
}
