/*
 * Declares two Dagger modules keyed by the main view model's class through LazyClassKey.
 * BindsModule puts the view model into a map as a ViewModel. KeyModule puts the constant true
 * under the same key. The private constructors keep the outer holder and BindsModule from being
 * instantiated.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewReplaceAmendDriverLicenseMainViewModel_HiltModules {
  private RenewReplaceAmendDriverLicenseMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseMainViewModel.class)
    public abstract ViewModel binds(RenewReplaceAmendDriverLicenseMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
