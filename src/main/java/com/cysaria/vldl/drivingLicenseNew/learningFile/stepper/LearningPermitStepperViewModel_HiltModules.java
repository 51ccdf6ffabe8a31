/*
 * Adds LearningPermitStepperViewModel to two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LearningPermitStepperViewModel_HiltModules {
  private LearningPermitStepperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only upcasts the existing view model binding, so this entry adds no construction
     * logic of its own.
     */
    @Binds
    @IntoMap
    @LazyClassKey(LearningPermitStepperViewModel.class)
    public abstract ViewModel binds(LearningPermitStepperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LearningPermitStepperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
