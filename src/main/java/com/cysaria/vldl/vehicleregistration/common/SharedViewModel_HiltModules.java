/*
 * Registers SharedViewModel with Dagger's multibound maps. BindsModule puts the view model under
 * its class key in a ViewModel map. KeyModule puts true under the same key in a Boolean map. Both
 * keys must name the same class.
 */
package com.cysaria.vldl.vehicleregistration.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SharedViewModel_HiltModules {

  private SharedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharedViewModel.class)
    public abstract ViewModel binds(SharedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Marks SharedViewModel as present in the lazy class-keyed map.
    @Provides
    @IntoMap
    @LazyClassKey(SharedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
