/*
 * Registers the stepper view model in two multibound maps under one lazy class key. BindsModule
 * maps that key to the view model as a ViewModel, and KeyModule maps the same key to the constant
 * true.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules {
  private RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger never calls this method; the binding supplies the argument itself as the ViewModel
     * under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseStepperViewModel.class)
    public abstract ViewModel binds(
        RenewReplaceAmendDriverLicenseStepperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseStepperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
