/*
 * Registers SelectCenterViewModel for Hilt's view model creation. BindsModule contributes the
 * instance to a ViewModel map under its fully qualified class name, and KeyModule contributes that
 * name to a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectCenterViewModel_HiltModules {
  private SelectCenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to KeyModule's return value, since the map entry and the set entry
     * describe the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter.SelectCenterViewModel")
    public abstract ViewModel binds(SelectCenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter.SelectCenterViewModel";
    }
  }
}
