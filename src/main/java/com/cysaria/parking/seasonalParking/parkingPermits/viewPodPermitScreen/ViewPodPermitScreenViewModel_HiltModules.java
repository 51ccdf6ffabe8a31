/*
 * Registers ViewPodPermitScreenViewModel in Hilt's view-model maps. BindsModule puts the injected
 * instance into a ViewModel map under the class key, while KeyModule puts a true flag under the
 * same class key.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ViewPodPermitScreenViewModel_HiltModules {
  /**
   * Private constructor: this outer class only groups the two nested modules.
   */
  private ViewPodPermitScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ViewPodPermitScreenViewModel.class)
    public abstract ViewModel binds(ViewPodPermitScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ViewPodPermitScreenViewModel.class)
    public static boolean provide() {
      // The flag is constant; the entry's key carries the information.
      return true;
    }
  }
}
