/*
 * Registers UpdateVehicleInfoReviewSummaryVM under one lazy class key in two Dagger maps.
 * BindsModule maps the key to the ViewModel instance, and KeyModule maps the same key to a flag.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.reviewsummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateVehicleInfoReviewSummaryVM_HiltModules {
  private UpdateVehicleInfoReviewSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoReviewSummaryVM.class)
    public abstract ViewModel binds(UpdateVehicleInfoReviewSummaryVM viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoReviewSummaryVM.class)
    public static boolean provide() {

      // The value is always true, so it conveys nothing beyond the key's presence in the map.
      return true;
    }
  }
}
