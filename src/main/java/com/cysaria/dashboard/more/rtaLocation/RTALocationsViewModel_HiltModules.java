/*
 * Registers RTALocationsViewModel with Dagger. BindsModule puts it into the string-keyed ViewModel
 * map, and KeyModule adds the matching key to a set of strings.
 */
package com.cysaria.dashboard.more.rtaLocation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RTALocationsViewModel_HiltModules {
  private RTALocationsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the fully qualified class name, whose first letters RTA are upper case; the
     * instance comes from the RTALocationsViewModel binding with its four dependencies.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.rtaLocation.RTALocationsViewModel")
    public abstract ViewModel binds(RTALocationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.more.rtaLocation.RTALocationsViewModel";
    }
  }
}
