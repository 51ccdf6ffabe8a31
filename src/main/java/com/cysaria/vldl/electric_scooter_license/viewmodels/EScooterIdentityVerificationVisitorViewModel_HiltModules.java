/*
 * Adds EScooterIdentityVerificationVisitorViewModel to a map of ViewModel entries keyed by its
 * fully qualified class name and puts the same name into a set of strings. The two literals must
 * match exactly, so a rename or package move needs both updated.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EScooterIdentityVerificationVisitorViewModel_HiltModules {
  private EScooterIdentityVerificationVisitorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterIdentityVerificationVisitorViewModel")
    public abstract ViewModel binds(EScooterIdentityVerificationVisitorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterIdentityVerificationVisitorViewModel";
    }
  }
}
