/*
 * Registers ActiveTagVehicleDetailVM with Dagger multibindings in two parts. BindsModule adds the
 * view model to a map of ViewModel keyed by String, and KeyModule adds the same key string to a
 * set of String.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActiveTagVehicleDetailVM_HiltModules {
  private ActiveTagVehicleDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key equals the string KeyModule.provide returns, the view model's fully qualified
     * class name; moving or renaming the class leaves both stale unless each is edited.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.vehicleDetail.ActiveTagVehicleDetailVM")
    public abstract ViewModel binds(ActiveTagVehicleDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.vehicleDetail.ActiveTagVehicleDetailVM";
    }
  }
}
