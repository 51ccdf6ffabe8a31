/*
 * Registers the identity-verification view model in two maps keyed by its class. One map holds the
 * view model itself as a ViewModel; the other holds a true flag under the same key.
 */
package com.cysaria.vldl.onboarding.identityverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommonOnboardingIdentityVerificationViewModel_HiltModules {
  private CommonOnboardingIdentityVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected instance to the ViewModel map with no provider method of its own. The
     * class key is resolved lazily through its name string.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CommonOnboardingIdentityVerificationViewModel.class)
    public abstract ViewModel binds(CommonOnboardingIdentityVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes only a marker value, so the key map records that the class has a binding without
     * constructing the view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CommonOnboardingIdentityVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
