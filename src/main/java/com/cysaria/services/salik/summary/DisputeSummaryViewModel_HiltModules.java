/*
 * Wires DisputeSummaryViewModel into Hilt's view-model multibindings. BindsModule binds it into a
 * string-keyed ViewModel map, while KeyModule contributes its fully qualified class name to a set
 * of strings.
 */
package com.cysaria.services.salik.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DisputeSummaryViewModel_HiltModules {
  private DisputeSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule.provide are the same literal. Changing one without
     * the other splits the two registrations.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.summary.DisputeSummaryViewModel")
    public abstract ViewModel binds(DisputeSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.summary.DisputeSummaryViewModel";
    }
  }
}
