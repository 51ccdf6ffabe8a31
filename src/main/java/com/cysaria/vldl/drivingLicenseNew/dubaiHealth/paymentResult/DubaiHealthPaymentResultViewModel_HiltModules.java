/*
 * Registers DubaiHealthPaymentResultViewModel in two Dagger multibinding maps, both under
 * @LazyClassKey of that class. BindsModule maps the key to the view model itself as a ViewModel,
 * and KeyModule maps the same key to the constant true.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DubaiHealthPaymentResultViewModel_HiltModules {
  /**
   * Only groups the two modules, so it cannot be instantiated.
   */
  private DubaiHealthPaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DubaiHealthPaymentResultViewModel.class)
    public abstract ViewModel binds(DubaiHealthPaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DubaiHealthPaymentResultViewModel.class)
    public static boolean provide() {
      // The value is fixed; the entry's key is what ties it to the view model class.
      return true;
    }
  }
}
