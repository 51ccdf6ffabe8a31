/*
 * Adds EmiratesIDVerificationViewModel to Hilt's view model bindings. BindsModule binds it into
 * the ViewModel map under its fully qualified class name, while KeyModule contributes that
 * identical name to a string set. Editing one key without the other leaves the two bindings out of
 * step.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmiratesIDVerificationViewModel_HiltModules {
  private EmiratesIDVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel")
    public abstract ViewModel binds(EmiratesIDVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.EmiratesIDVerificationViewModel";
    }
  }
}
