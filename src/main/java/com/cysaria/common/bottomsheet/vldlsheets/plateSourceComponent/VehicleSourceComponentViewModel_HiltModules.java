/*
 * Registers VehicleSourceComponentViewModel in two multibound maps keyed lazily by its class.
 * KeyModule contributes a constant true flag, and BindsModule contributes the view model itself as
 * a ViewModel entry.
 */
package com.cysaria.common.bottomsheet.vldlsheets.plateSourceComponent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleSourceComponentViewModel_HiltModules {
  private VehicleSourceComponentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleSourceComponentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body because Dagger reuses the existing VehicleSourceComponentViewModel binding and
     * only exposes it under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleSourceComponentViewModel.class)
    public abstract ViewModel binds(VehicleSourceComponentViewModel vm);
  }
}
