/*
 * Registers ReplaceVehicleViewModel in Hilt's view-model maps. BindsModule maps the injected
 * instance under its class key as a ViewModel, and KeyModule maps a true flag under the same class
 * key.
 */
package com.cysaria.vldl.replaceVehicleLicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReplaceVehicleViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules.
   */
  private ReplaceVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReplaceVehicleViewModel.class)
    public abstract ViewModel binds(ReplaceVehicleViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReplaceVehicleViewModel.class)
    public static boolean provide() {
      // Constant flag; the entry's key is what identifies the view model.
      return true;
    }
  }
}
