/*
 * Registers ViewAndDownloadEScooterPdfViewModel with Dagger multibindings. BindsModule contributes
 * it to a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes that
 * name to a set of strings.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ViewAndDownloadEScooterPdfViewModel_HiltModules {
  private ViewAndDownloadEScooterPdfViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel")
    public abstract ViewModel binds(ViewAndDownloadEScooterPdfViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return the same string that is used as the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.ViewAndDownloadEScooterPdfViewModel";
    }
  }
}
