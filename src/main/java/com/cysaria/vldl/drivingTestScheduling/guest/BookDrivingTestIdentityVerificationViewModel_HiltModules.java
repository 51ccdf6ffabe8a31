/*
 * Registers BookDrivingTestIdentityVerificationViewModel with Hilt through two Dagger modules.
 * KeyModule adds the view model's fully qualified class name to a set of strings. BindsModule puts
 * the view model into a ViewModel map under that name.
 */
package com.cysaria.vldl.drivingTestScheduling.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookDrivingTestIdentityVerificationViewModel_HiltModules {
  private BookDrivingTestIdentityVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivingTestScheduling.guest.BookDrivingTestIdentityVerificationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string matches KeyModule's return value letter for letter, so the set entry and the
     * map entry name the same view model class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivingTestScheduling.guest.BookDrivingTestIdentityVerificationViewModel")
    public abstract ViewModel binds(BookDrivingTestIdentityVerificationViewModel vm);
  }
}
