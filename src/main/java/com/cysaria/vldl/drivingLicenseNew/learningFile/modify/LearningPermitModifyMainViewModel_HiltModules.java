/*
 * Registers LearningPermitModifyMainViewModel in two maps keyed by its class: one maps the class
 * to the view model as a ViewModel, the other maps the same class to a marker value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LearningPermitModifyMainViewModel_HiltModules {
  private LearningPermitModifyMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LearningPermitModifyMainViewModel.class)
    public abstract ViewModel binds(LearningPermitModifyMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LearningPermitModifyMainViewModel.class)
    public static boolean provide() {
      // Always true, so only the key carries information in this map.
      return true;
    }
  }
}
