/*
 * Registers the learning file review summary ViewModel with Hilt. BindsModule contributes the
 * ViewModel to a map of ViewModel bindings under its fully qualified class name, and KeyModule
 * adds that identical name to a set of strings. Renaming or moving the class requires updating
 * both literals, or lookups by key will miss the binding.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules {
  private TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Private because the module is only read for its abstract binding and is never instantiated.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryViewModel")
    public abstract ViewModel binds(
        TransferringLearningFileToEmiratesReviewSummaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character.
      return "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryViewModel";
    }
  }
}
