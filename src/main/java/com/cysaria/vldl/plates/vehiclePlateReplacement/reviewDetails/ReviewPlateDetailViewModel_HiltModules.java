/*
 * Registers ReviewPlateDetailViewModel with Hilt's view-model multibindings. BindsModule puts the
 * instance into a String-keyed map of ViewModel, and KeyModule adds the same key to a set of
 * strings.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewPlateDetailViewModel_HiltModules {
  private ReviewPlateDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule.provide exactly, or a lookup by that key will not find this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails.ReviewPlateDetailViewModel")
    public abstract ViewModel binds(ReviewPlateDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails.ReviewPlateDetailViewModel";
    }
  }
}
