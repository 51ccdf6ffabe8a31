/*
 * Registers CourierMethodViewModel in Dagger map multibindings keyed lazily by its class name.
 * BindsModule places the instance into a map of ViewModel, while KeyModule places true under the
 * same key, so the class can be listed without being created.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourierMethodViewModel_HiltModules {
  private CourierMethodViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CourierMethodViewModel.class)
    public abstract ViewModel binds(CourierMethodViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CourierMethodViewModel.class)
    public static boolean provide() {
      // The boolean carries no information of its own; only the presence of the key in the map
      // matters.
      return true;
    }
  }
}
