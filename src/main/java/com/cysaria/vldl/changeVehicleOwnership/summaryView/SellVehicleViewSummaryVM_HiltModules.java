/*
 * Registers SellVehicleViewSummaryVM with Hilt by its fully qualified class name. BindsModule adds
 * the injected instance to a String-keyed ViewModel map, and KeyModule adds that same name to a
 * String set.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellVehicleViewSummaryVM_HiltModules {
  private SellVehicleViewSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match KeyModule.provide's returned string exactly, since each is written out
     * separately.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.summaryView.SellVehicleViewSummaryVM")
    public abstract ViewModel binds(SellVehicleViewSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.summaryView.SellVehicleViewSummaryVM";
    }
  }
}
