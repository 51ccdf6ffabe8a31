/*
 * Registers NewDriverLicensePaymentSummaryViewModel under its class key twice. BindsModule maps
 * the key to the view model as a ViewModel, and KeyModule maps the same key to true, so the class
 * is listed as injectable.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewDriverLicensePaymentSummaryViewModel_HiltModules {
  private NewDriverLicensePaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewDriverLicensePaymentSummaryViewModel.class)
    public abstract ViewModel binds(NewDriverLicensePaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewDriverLicensePaymentSummaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
