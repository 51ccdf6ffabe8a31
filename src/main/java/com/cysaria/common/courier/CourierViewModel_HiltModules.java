/*
 * Hilt registration for CourierViewModel. BindsModule enters it into the ViewModel map keyed by
 * its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.cysaria.common.courier;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CourierViewModel_HiltModules {
  private CourierViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.courier.CourierViewModel")
    public abstract ViewModel binds(CourierViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This must return the same text as the map key in BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.courier.CourierViewModel";
    }
  }
}
