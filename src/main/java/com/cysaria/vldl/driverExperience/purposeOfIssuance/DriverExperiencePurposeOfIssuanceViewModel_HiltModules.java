/*
 * Adds DriverExperiencePurposeOfIssuanceViewModel to Hilt's view model registry: KeyModule
 * contributes its fully qualified class name to a String set, and BindsModule binds the view model
 * as a ViewModel in a map keyed by that name.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverExperiencePurposeOfIssuanceViewModel_HiltModules {
  private DriverExperiencePurposeOfIssuanceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.driverExperience.purposeOfIssuance.DriverExperiencePurposeOfIssuanceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey and the KeyModule literal must be identical, or the set and the map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.driverExperience.purposeOfIssuance.DriverExperiencePurposeOfIssuanceViewModel")
    public abstract ViewModel binds(DriverExperiencePurposeOfIssuanceViewModel vm);
  }
}
