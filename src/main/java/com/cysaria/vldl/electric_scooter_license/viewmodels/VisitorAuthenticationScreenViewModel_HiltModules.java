/*
 * Registers VisitorAuthenticationScreenViewModel with Dagger multibindings. BindsModule adds it to
 * a map of ViewModel under its fully qualified class name, and KeyModule adds the same name to a
 * set of strings.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VisitorAuthenticationScreenViewModel_HiltModules {
  private VisitorAuthenticationScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must match KeyModule's string exactly, so renaming the class means updating
     * both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel")
    public abstract ViewModel binds(VisitorAuthenticationScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel";
    }
  }
}
