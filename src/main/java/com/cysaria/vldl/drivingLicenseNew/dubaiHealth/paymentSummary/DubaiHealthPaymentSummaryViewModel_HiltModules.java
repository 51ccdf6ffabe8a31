/*
 * Registers DubaiHealthPaymentSummaryViewModel in two Dagger multibinding maps under the same
 * @LazyClassKey. BindsModule binds the view model itself as a ViewModel, while KeyModule adds a
 * constant true for that class.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DubaiHealthPaymentSummaryViewModel_HiltModules {
  /**
   * Only groups the two modules, so it cannot be instantiated.
   */
  private DubaiHealthPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DubaiHealthPaymentSummaryViewModel.class)
    public abstract ViewModel binds(DubaiHealthPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DubaiHealthPaymentSummaryViewModel.class)
    public static boolean provide() {
      // Constant marker; only its key distinguishes it from other entries.
      return true;
    }
  }
}
