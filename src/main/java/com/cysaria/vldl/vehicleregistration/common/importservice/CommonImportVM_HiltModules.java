/*
 * Registers CommonImportVM with Hilt's view-model multibindings. BindsModule places the view model
 * in a map under its fully qualified class name, and KeyModule contributes that same name to a set
 * of keys.
 */
package com.cysaria.vldl.vehicleregistration.common.importservice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonImportVM_HiltModules {
  private CommonImportVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.common.importservice.CommonImportVM")
    public abstract ViewModel binds(CommonImportVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text has to match the StringKey on BindsModule exactly; a difference would leave the
      // set naming a key the map lacks.
      return "com.cysaria.vldl.vehicleregistration.common.importservice.CommonImportVM";
    }
  }
}
