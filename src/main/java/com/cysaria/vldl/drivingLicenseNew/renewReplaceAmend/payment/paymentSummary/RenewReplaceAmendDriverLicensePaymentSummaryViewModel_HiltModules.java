/*
 * Registers the payment summary view model in two multibound maps, both keyed lazily by its class.
 * BindsModule maps that key to the view model as a ViewModel. KeyModule maps the same key to the
 * constant true.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules {
  private RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger never calls this method; the binding states that the argument itself is supplied as
     * the ViewModel value for this key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicensePaymentSummaryViewModel.class)
    public abstract ViewModel binds(
        RenewReplaceAmendDriverLicensePaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicensePaymentSummaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
