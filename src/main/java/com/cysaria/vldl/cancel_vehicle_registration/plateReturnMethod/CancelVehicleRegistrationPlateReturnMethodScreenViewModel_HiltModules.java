/*
 * Registers CancelVehicleRegistrationPlateReturnMethodScreenViewModel in two Dagger map
 * multibindings, each keyed by its class through LazyClassKey. BindsModule maps that key to the
 * view model typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules {
  private CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger supplies the injected view model, upcast to ViewModel, as the
     * value of this map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CancelVehicleRegistrationPlateReturnMethodScreenViewModel.class)
    public abstract ViewModel binds(
        CancelVehicleRegistrationPlateReturnMethodScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so the entry only records that this class key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CancelVehicleRegistrationPlateReturnMethodScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
