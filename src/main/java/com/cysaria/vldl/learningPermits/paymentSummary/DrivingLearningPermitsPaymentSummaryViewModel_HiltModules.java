/*
 * Registers DrivingLearningPermitsPaymentSummaryViewModel with Hilt's view model lookup through
 * two Dagger modules that use the same key string. BindsModule puts the instance into a map under
 * that key, and KeyModule adds the same string to a set of strings.
 */
package com.cysaria.vldl.learningPermits.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingLearningPermitsPaymentSummaryViewModel_HiltModules {
  /**
   * The private constructor keeps this class from being created; it only groups the two nested
   * modules.
   */
  private DrivingLearningPermitsPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name, which is the same text that
     * KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryViewModel")
    public abstract ViewModel binds(DrivingLearningPermitsPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryViewModel";
    }
  }
}
