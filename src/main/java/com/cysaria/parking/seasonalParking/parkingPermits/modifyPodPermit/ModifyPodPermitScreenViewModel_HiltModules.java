/*
 * Registers ModifyPodPermitScreenViewModel with Hilt's view model maps under its class key.
 * BindsModule binds the view model as a ViewModel under that key, and KeyModule puts true under
 * the same key. All three private constructors keep these classes from being instantiated.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyPodPermitScreenViewModel_HiltModules {
  private ModifyPodPermitScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyPodPermitScreenViewModel.class)
    public abstract ViewModel binds(ModifyPodPermitScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyPodPermitScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
