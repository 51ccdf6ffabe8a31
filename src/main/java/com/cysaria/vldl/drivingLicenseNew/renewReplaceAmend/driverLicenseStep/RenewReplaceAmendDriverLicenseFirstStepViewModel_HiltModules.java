/*
 * Declares two Dagger modules keyed by RenewReplaceAmendDriverLicenseFirstStepViewModel's class.
 * BindsModule places the view model in a ViewModel map, and KeyModule places the constant true in
 * a boolean map under that same key, so both maps gain one entry for this class.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules {
  private RenewReplaceAmendDriverLicenseFirstStepViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseFirstStepViewModel.class)
    public abstract ViewModel binds(RenewReplaceAmendDriverLicenseFirstStepViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseFirstStepViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
