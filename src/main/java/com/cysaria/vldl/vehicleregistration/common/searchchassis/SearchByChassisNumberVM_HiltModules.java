/*
 * Registers SearchByChassisNumberVM with Hilt through two Dagger modules. BindsModule adds the
 * view model to a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a string set.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchByChassisNumberVM_HiltModules {
  private SearchByChassisNumberVM_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Binds needs no body, because Dagger fills the map value from the view model's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumberVM")
    public abstract ViewModel binds(SearchByChassisNumberVM vm);
  }

  @dagger.Module
  public final static class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.common.searchchassis.SearchByChassisNumberVM";
    }
  }
}
