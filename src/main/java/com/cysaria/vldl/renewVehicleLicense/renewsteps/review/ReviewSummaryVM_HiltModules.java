/*
 * Registers ReviewSummaryVM with Hilt. BindsModule maps its fully qualified class name to the view
 * model in a ViewModel map, and KeyModule adds that same name to a string set.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewSummaryVM_HiltModules {
  private ReviewSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.review.ReviewSummaryVM")
    public abstract ViewModel binds(ReviewSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds so that the set entry names the map entry.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.review.ReviewSummaryVM";
    }
  }
}
