/*
 * Registers LearningPermitDashboardViewModel in two Dagger multibinding maps under one
 * @LazyClassKey. BindsModule binds the view model itself as a ViewModel, and KeyModule adds a
 * constant true for the same class key.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LearningPermitDashboardViewModel_HiltModules {
  /**
   * Only groups the two modules, so it cannot be instantiated.
   */
  private LearningPermitDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LearningPermitDashboardViewModel.class)
    public abstract ViewModel binds(LearningPermitDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LearningPermitDashboardViewModel.class)
    public static boolean provide() {
      // Fixed marker value; the lookup depends on the key alone.
      return true;
    }
  }
}
