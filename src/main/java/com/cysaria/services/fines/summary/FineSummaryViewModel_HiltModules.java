/*
 * Registers FineSummaryViewModel with Hilt through two Dagger modules: one adds its class name to
 * a string set, the other binds the view model into a map under that name.
 */
package com.cysaria.services.fines.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FineSummaryViewModel_HiltModules {
  private FineSummaryViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.summary.FineSummaryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.summary.FineSummaryViewModel")
    public abstract ViewModel binds(FineSummaryViewModel vm);
  }
}
