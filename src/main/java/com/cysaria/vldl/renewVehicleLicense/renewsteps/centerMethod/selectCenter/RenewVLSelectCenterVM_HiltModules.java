/*
 * Registers RenewVLSelectCenterVM with two Dagger modules. BindsModule binds the view model into a
 * Map<String, ViewModel> under its fully qualified class name, and KeyModule contributes that same
 * name to a Set<String>. The private constructors keep every class here from being instantiated.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLSelectCenterVM_HiltModules {
  private RenewVLSelectCenterVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter.RenewVLSelectCenterVM")
    public abstract ViewModel binds(RenewVLSelectCenterVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this equal to the @StringKey above so the set entry and the map entry refer to the
      // same class.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter.RenewVLSelectCenterVM";
    }
  }
}
