/*
 * Makes ModifyLearningPermitPendingApplicationStatusViewModel available through Hilt's ViewModel
 * maps, keyed by its class name. BindsModule contributes the ViewModel as a ViewModel map entry.
 * KeyModule contributes true to a Boolean map under the identical key, and that entry marks the
 * class as bound.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, so only the nested modules
   * matter.
   */
  private ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyLearningPermitPendingApplicationStatusViewModel.class)
    public abstract ViewModel binds(ModifyLearningPermitPendingApplicationStatusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyLearningPermitPendingApplicationStatusViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
