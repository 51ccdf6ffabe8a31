/*
 * Registers CancelVehicleRegistrationVM with Hilt. BindsModule inserts the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that identical name to
 * a set of strings. The two literals must match exactly for the entries to refer to the same view
 * model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelVehicleRegistrationVM_HiltModules {
  /**
   * The private constructor: this class only holds the nested BindsModule and KeyModule.
   */
  private CancelVehicleRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationVM")
    public abstract ViewModel binds(CancelVehicleRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.main.CancelVehicleRegistrationVM";
    }
  }
}
