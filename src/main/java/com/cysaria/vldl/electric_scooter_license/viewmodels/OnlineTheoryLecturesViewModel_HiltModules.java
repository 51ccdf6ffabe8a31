/*
 * Registers OnlineTheoryLecturesViewModel with Dagger multibindings under a single string key.
 * BindsModule adds the view model to a map of ViewModel keyed by that string, and KeyModule adds
 * the same string to a set of strings.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnlineTheoryLecturesViewModel_HiltModules {
  private OnlineTheoryLecturesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string KeyModule returns, so a rename must change both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.OnlineTheoryLecturesViewModel")
    public abstract ViewModel binds(OnlineTheoryLecturesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.OnlineTheoryLecturesViewModel";
    }
  }
}
