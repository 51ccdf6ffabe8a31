/*
 * Registers NewDriverLicensePaymentResultViewModel under its class key in two maps. BindsModule
 * adds the view model as a ViewModel entry, and KeyModule adds true under the same key to flag the
 * class as injectable.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewDriverLicensePaymentResultViewModel_HiltModules {
  private NewDriverLicensePaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewDriverLicensePaymentResultViewModel.class)
    public abstract ViewModel binds(NewDriverLicensePaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewDriverLicensePaymentResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
