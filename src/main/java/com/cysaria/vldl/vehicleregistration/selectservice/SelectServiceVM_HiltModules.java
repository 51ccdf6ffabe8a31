/*
 * Registers SelectServiceVM with Hilt. BindsModule adds it to the map of ViewModel bindings under
 * its fully qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.selectservice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectServiceVM_HiltModules {
  private SelectServiceVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.selectservice.SelectServiceVM")
    public abstract ViewModel binds(SelectServiceVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.selectservice.SelectServiceVM";
    }
  }
}
