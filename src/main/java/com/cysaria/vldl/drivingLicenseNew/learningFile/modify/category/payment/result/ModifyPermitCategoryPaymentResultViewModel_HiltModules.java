/*
 * Registers ModifyPermitCategoryPaymentResultViewModel in Hilt's view model maps under a
 * LazyClassKey, which keys the entry by class name rather than by a loaded Class. KeyModule adds a
 * true marker for the class. BindsModule maps the same key to the injected instance, typed as
 * ViewModel.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyPermitCategoryPaymentResultViewModel_HiltModules {
  private ModifyPermitCategoryPaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyPermitCategoryPaymentResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyPermitCategoryPaymentResultViewModel.class)
    public abstract ViewModel binds(ModifyPermitCategoryPaymentResultViewModel vm);
  }
}
