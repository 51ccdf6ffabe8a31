/*
 * Contains the Dagger modules for ReviewApplicationViewModel. One binds the view model into a
 * String-keyed ViewModel map, and one adds its class name to a String set. Both use the same fully
 * qualified name.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewApplicationViewModel_HiltModules {
  private ReviewApplicationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This binding contributes the map entry whose key is the class name. Its value comes from the
     * binding that constructs ReviewApplicationViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationViewModel")
    public abstract ViewModel binds(ReviewApplicationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication.ReviewApplicationViewModel";
    }
  }
}
