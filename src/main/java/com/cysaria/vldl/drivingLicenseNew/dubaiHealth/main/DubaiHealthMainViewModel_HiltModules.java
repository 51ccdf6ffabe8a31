/*
 * Declares two Dagger modules that register DubaiHealthMainViewModel in maps keyed by its class.
 * The private constructors keep the outer class and both modules from being instantiated.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DubaiHealthMainViewModel_HiltModules {
  private DubaiHealthMainViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a map of ViewModel entries under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DubaiHealthMainViewModel.class)
    public abstract ViewModel binds(DubaiHealthMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the constant true under the same class key, so that class is also present in a boolean
     * map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DubaiHealthMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
