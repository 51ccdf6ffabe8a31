/*
 * Registers NewDriverLicenseStepperViewModel under its lazy class key in two Dagger map
 * multibindings. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewDriverLicenseStepperViewModel_HiltModules {
  private NewDriverLicenseStepperViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only widens the view model to ViewModel and adds no construction logic.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewDriverLicenseStepperViewModel.class)
    public abstract ViewModel binds(NewDriverLicenseStepperViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key's presence matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewDriverLicenseStepperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
