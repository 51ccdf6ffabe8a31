/*
 * Registers HowToPayStepViewModel in Hilt's view-model maps. BindsModule maps its lazy class key
 * to the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HowToPayStepViewModel_HiltModules {
  /**
   * Private, so this holder is never instantiated.
   */
  private HowToPayStepViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HowToPayStepViewModel.class)
    public abstract ViewModel binds(HowToPayStepViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HowToPayStepViewModel.class)
    public static boolean provide() {
      // A marker value; only the presence of the key matters.
      return true;
    }
  }
}
