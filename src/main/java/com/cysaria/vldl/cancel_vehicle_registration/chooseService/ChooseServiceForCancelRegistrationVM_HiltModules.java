/*
 * Registers ChooseServiceForCancelRegistrationVM with Hilt through two Dagger modules. BindsModule
 * maps the view model as a ViewModel under its fully qualified class name. KeyModule adds the
 * identical name to a string set. The two literals are written out separately and must be kept
 * equal when the class moves or is renamed.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseServiceForCancelRegistrationVM_HiltModules {
  private ChooseServiceForCancelRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationVM")
    public abstract ViewModel binds(ChooseServiceForCancelRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationVM";
    }
  }
}
