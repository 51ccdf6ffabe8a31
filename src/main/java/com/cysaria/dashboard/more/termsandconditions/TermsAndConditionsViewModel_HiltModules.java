/*
 * Registers TermsAndConditionsViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a string-keyed map of ViewModel, and KeyModule adds the same string to a set of
 * keys. Both strings spell the class's fully qualified name and are kept identical so the two
 * entries correspond.
 */
package com.cysaria.dashboard.more.termsandconditions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TermsAndConditionsViewModel_HiltModules {
  private TermsAndConditionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.termsandconditions.TermsAndConditionsViewModel")
    public abstract ViewModel binds(TermsAndConditionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.more.termsandconditions.TermsAndConditionsViewModel";
    }
  }
}
