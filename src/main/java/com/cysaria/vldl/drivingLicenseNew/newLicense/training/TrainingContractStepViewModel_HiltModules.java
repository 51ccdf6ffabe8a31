/*
 * Declares two Dagger modules keyed by TrainingContractStepViewModel's class. BindsModule enters
 * the view model into a map of ViewModel, and KeyModule enters true into a map of boolean under
 * the same class key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TrainingContractStepViewModel_HiltModules {
  private TrainingContractStepViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrainingContractStepViewModel.class)
    public abstract ViewModel binds(TrainingContractStepViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrainingContractStepViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
