/*
 * Registers ReplacementReviewSummaryViewModel with Hilt's view-model multibindings. BindsModule
 * maps the class-name key to the instance as a ViewModel, and KeyModule contributes that same key
 * to a string set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReplacementReviewSummaryViewModel_HiltModules {
  private ReplacementReviewSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule.provide exactly, or a lookup by that key will not find
     * this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary.ReplacementReviewSummaryViewModel")
    public abstract ViewModel binds(ReplacementReviewSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary.ReplacementReviewSummaryViewModel";
    }
  }
}
