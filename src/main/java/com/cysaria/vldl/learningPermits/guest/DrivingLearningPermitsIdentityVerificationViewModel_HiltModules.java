/*
 * Registers DrivingLearningPermitsIdentityVerificationViewModel with Hilt's view model lookup.
 * BindsModule maps the class-name key to the injected instance as a ViewModel, and KeyModule
 * contributes that same key to a String set.
 */
package com.cysaria.vldl.learningPermits.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingLearningPermitsIdentityVerificationViewModel_HiltModules {
  private DrivingLearningPermitsIdentityVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.learningPermits.guest.DrivingLearningPermitsIdentityVerificationViewModel")
    public abstract ViewModel binds(DrivingLearningPermitsIdentityVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.learningPermits.guest.DrivingLearningPermitsIdentityVerificationViewModel";
    }
  }
}
