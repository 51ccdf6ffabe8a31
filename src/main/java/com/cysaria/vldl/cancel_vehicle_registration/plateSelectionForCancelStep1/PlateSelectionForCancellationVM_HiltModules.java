/*
 * Registers PlateSelectionForCancellationVM with Hilt through two Dagger modules, both keyed by
 * the view model's fully qualified class name.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateSelectionForCancellationVM_HiltModules {
  /**
   * The constructor is private and nothing here calls it, so the outer class only groups the
   * nested modules.
   */
  private PlateSelectionForCancellationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the string-keyed ViewModel map; the key must stay textually equal
     * to the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationVM")
    public abstract ViewModel binds(PlateSelectionForCancellationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a Dagger set of strings; this entry needs no view model instance,
     * unlike the map binding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1.PlateSelectionForCancellationVM";
    }
  }
}
