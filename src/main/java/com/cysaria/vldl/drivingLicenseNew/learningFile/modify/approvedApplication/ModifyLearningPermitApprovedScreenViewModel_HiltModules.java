/*
 * Registers ModifyLearningPermitApprovedScreenViewModel in two maps keyed by its class, one to the
 * view model itself as a ViewModel and one to a marker value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyLearningPermitApprovedScreenViewModel_HiltModules {
  /**
   * The private constructor means the class cannot be instantiated from outside; it only groups
   * the two nested modules.
   */
  private ModifyLearningPermitApprovedScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyLearningPermitApprovedScreenViewModel.class)
    public abstract ViewModel binds(ModifyLearningPermitApprovedScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyLearningPermitApprovedScreenViewModel.class)
    public static boolean provide() {
      // Constant true; only the key matters.
      return true;
    }
  }
}
