/*
 * Adds OnBoardingViewModel to Hilt's ViewModel lookup. BindsModule binds it into a String-keyed
 * multibound ViewModel map, and KeyModule places the same key into a multibound String set.
 */
package com.cysaria.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnBoardingViewModel_HiltModules {
  private OnBoardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the injectable OnBoardingViewModel itself as the map value, and the StringKey
     * is its qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.onboarding.OnBoardingViewModel")
    public abstract ViewModel binds(OnBoardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule exactly, keeping the set entry and the map key for
      // the same class.
      return "com.cysaria.onboarding.OnBoardingViewModel";
    }
  }
}
