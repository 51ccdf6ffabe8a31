/*
 * Registers VehicleRegistrationStepsVM with Dagger twice under its full class name, once as a
 * ViewModel map entry through BindsModule and once as a String set entry through KeyModule.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleRegistrationStepsVM_HiltModules {
  private VehicleRegistrationStepsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule.provide are the same literal; moving or renaming
     * the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM")
    public abstract ViewModel binds(VehicleRegistrationStepsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.VehicleRegistrationStepsVM";
    }
  }
}
