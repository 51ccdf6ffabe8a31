/*
 * Registers ExistingForeignDrivingLicenseStepViewModel in Hilt's view-model maps under a lazy
 * class key. BindsModule puts the view model itself into a map of ViewModel, and KeyModule puts
 * true into a parallel map under the same key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExistingForeignDrivingLicenseStepViewModel_HiltModules {
  /**
   * Private, so this holder is never instantiated; only its nested modules are used.
   */
  private ExistingForeignDrivingLicenseStepViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExistingForeignDrivingLicenseStepViewModel.class)
    public abstract ViewModel binds(ExistingForeignDrivingLicenseStepViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExistingForeignDrivingLicenseStepViewModel.class)
    public static boolean provide() {
      // The boolean carries no information of its own; what matters is that the key is present.
      return true;
    }
  }
}
