/*
 * Registers this package's view model with Dagger through two modules. BindsModule puts it into a
 * Map<String, ViewModel> keyed by its fully qualified class name, and KeyModule adds the same name
 * to a Set<String>.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLDeliveryAramexVM_HiltModules {
  private RenewVLDeliveryAramexVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod.RenewVLDeliveryAramexVM")
    public abstract ViewModel binds(RenewVLDeliveryAramexVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey on binds exactly, because both identify the same class.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod.RenewVLDeliveryAramexVM";
    }
  }
}
