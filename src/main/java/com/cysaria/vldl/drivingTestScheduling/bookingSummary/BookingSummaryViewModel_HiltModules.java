/*
 * Registers BookingSummaryViewModel with Hilt through two Dagger modules. KeyModule adds the view
 * model's fully qualified class name to a set of strings. BindsModule puts the view model into a
 * ViewModel map, keyed by that same name.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingSummaryViewModel_HiltModules {
  private BookingSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the KeyModule string, so the set entry and the map entry name the same
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryViewModel")
    public abstract ViewModel binds(BookingSummaryViewModel vm);
  }
}
