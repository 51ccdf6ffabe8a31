/*
 * Registers the mobile-verification view model in the ViewModel map and places a true marker under
 * the same class key in a second map.
 */
package com.cysaria.vldl.onboarding.mobileverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MobileVerificationViewModel_HiltModules {
  private MobileVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected instance as a ViewModel entry keyed lazily by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MobileVerificationViewModel.class)
    public abstract ViewModel binds(MobileVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only a flag, so that the key map records the class without building the view
     * model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MobileVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
