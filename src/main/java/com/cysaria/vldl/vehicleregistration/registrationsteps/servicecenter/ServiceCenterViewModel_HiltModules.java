/*
 * Wires ServiceCenterViewModel into Hilt's view model lookup. BindsModule adds the instance to a
 * ViewModel map keyed by the fully qualified class name, and KeyModule adds the same name to a
 * string set.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServiceCenterViewModel_HiltModules {
  private ServiceCenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide must match exactly, because both entries
     * stand for the same view model class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.ServiceCenterViewModel")
    public abstract ViewModel binds(ServiceCenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter.ServiceCenterViewModel";
    }
  }
}
