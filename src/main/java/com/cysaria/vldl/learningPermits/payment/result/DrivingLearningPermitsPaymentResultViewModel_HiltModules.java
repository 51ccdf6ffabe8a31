/*
 * Registers DrivingLearningPermitsPaymentResultViewModel with Hilt's view model lookup.
 * BindsModule maps its fully qualified class name to the injected instance as a ViewModel.
 * KeyModule adds the same name to a String set.
 */
package com.cysaria.vldl.learningPermits.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingLearningPermitsPaymentResultViewModel_HiltModules {
  private DrivingLearningPermitsPaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.learningPermits.payment.result.DrivingLearningPermitsPaymentResultViewModel")
    public abstract ViewModel binds(DrivingLearningPermitsPaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.learningPermits.payment.result.DrivingLearningPermitsPaymentResultViewModel";
    }
  }
}
