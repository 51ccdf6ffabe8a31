/*
 * Registers CenterViewModel with Hilt through two Dagger modules. BindsModule binds it into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes the same name to a
 * string set. Renaming the class or package means changing both literals together.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CenterViewModel_HiltModules {
  private CenterViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test.CenterViewModel")
    public abstract ViewModel binds(CenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test.CenterViewModel";
    }
  }
}
