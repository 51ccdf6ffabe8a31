/*
 * Registers ServiceCenterCancelRegistrationVM with Hilt through two Dagger modules. BindsModule
 * binds it into the ViewModel map keyed by its fully qualified class name, and KeyModule adds the
 * same name to a string set. Both modules have private constructors and only static or abstract
 * members, so neither is instantiated.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServiceCenterCancelRegistrationVM_HiltModules {
  private ServiceCenterCancelRegistrationVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.serviceCenter.ServiceCenterCancelRegistrationVM")
    public abstract ViewModel binds(ServiceCenterCancelRegistrationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.serviceCenter.ServiceCenterCancelRegistrationVM";
    }
  }
}
