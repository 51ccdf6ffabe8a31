/*
 * Registers SummaryVIViewModel with Hilt through two Dagger modules. BindsModule puts the instance
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package com.cysaria.vldl.common.bookingvisummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SummaryVIViewModel_HiltModules {
  private SummaryVIViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel")
    public abstract ViewModel binds(SummaryVIViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, so that the key set and the map line up.
      return "com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel";
    }
  }
}
