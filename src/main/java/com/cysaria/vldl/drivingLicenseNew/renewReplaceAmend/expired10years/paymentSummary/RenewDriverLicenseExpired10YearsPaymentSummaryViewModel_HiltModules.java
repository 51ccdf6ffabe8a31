/*
 * Declares two Dagger modules keyed by RenewDriverLicenseExpired10YearsPaymentSummaryViewModel's
 * class. BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same
 * key to true in a boolean map, so each map holds one entry for this view model.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules {
  private RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RenewDriverLicenseExpired10YearsPaymentSummaryViewModel.class)
    public abstract ViewModel binds(RenewDriverLicenseExpired10YearsPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewDriverLicenseExpired10YearsPaymentSummaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
