/*
 * Registers PayAtCenterSuccessScreenViewModel under its class key in two multibinding maps.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true, marking the class as injectable.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PayAtCenterSuccessScreenViewModel_HiltModules {
  private PayAtCenterSuccessScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PayAtCenterSuccessScreenViewModel.class)
    public abstract ViewModel binds(PayAtCenterSuccessScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PayAtCenterSuccessScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
