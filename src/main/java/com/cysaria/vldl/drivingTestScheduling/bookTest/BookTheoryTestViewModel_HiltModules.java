/*
 * Registers BookTheoryTestViewModel with Hilt's view model lookup: KeyModule puts its fully
 * qualified class name into a String set, and BindsModule maps that same name to the view model as
 * a ViewModel.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookTheoryTestViewModel_HiltModules {
  private BookTheoryTestViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivingTestScheduling.bookTest.BookTheoryTestViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the KeyModule literal, or the set and the map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivingTestScheduling.bookTest.BookTheoryTestViewModel")
    public abstract ViewModel binds(BookTheoryTestViewModel vm);
  }
}
