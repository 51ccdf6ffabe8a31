/*
 * Registers ActivateTagPlateDetailVM with Hilt: BindsModule puts it into a Dagger map of ViewModel
 * keyed by its fully qualified class name, and KeyModule contributes that same name to a string
 * set.
 */
package com.cysaria.services.salik.activeTag.plateDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivateTagPlateDetailVM_HiltModules {
  private ActivateTagPlateDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.plateDetails.ActivateTagPlateDetailVM")
    public abstract ViewModel binds(ActivateTagPlateDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.plateDetails.ActivateTagPlateDetailVM";
    }
  }
}
