/*
 * Registers the payment summary ViewModel with Hilt's ViewModel support. BindsModule puts the
 * ViewModel into a string-keyed map of ViewModel bindings, and KeyModule adds the same string to a
 * set of keys. Both use the fully qualified class name, so the two literals must stay identical
 * and follow the class if it is moved or renamed.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDrivingProfilePaymentSummaryViewModel_HiltModules {
  /**
   * The private constructor stops this holder from being instantiated; it only groups the two
   * modules.
   */
  private TransferringDrivingProfilePaymentSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryViewModel")
    public abstract ViewModel binds(
        TransferringDrivingProfilePaymentSummaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above, or the key set and the binding map disagree.
      return "com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryViewModel";
    }
  }
}
