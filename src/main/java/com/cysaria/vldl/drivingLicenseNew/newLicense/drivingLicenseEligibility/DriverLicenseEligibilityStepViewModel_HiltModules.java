/*
 * Adds DriverLicenseEligibilityStepViewModel to two class-keyed Dagger map multibindings. The
 * abstract BindsModule exposes the view model as a ViewModel entry. KeyModule puts a Boolean entry
 * under the same lazy class-name key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DriverLicenseEligibilityStepViewModel_HiltModules {
  private DriverLicenseEligibilityStepViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DriverLicenseEligibilityStepViewModel.class)
    public abstract ViewModel binds(DriverLicenseEligibilityStepViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DriverLicenseEligibilityStepViewModel.class)
    public static boolean provide() {
      // The only possible value, so the entry matters just as a key that is present.
      return true;
    }
  }
}
