/*
 * Registers ModifyLearningPermitChangeCategoryViewModel in two maps keyed by its class: the binds
 * module maps the class to the view model as a ViewModel, and the key module maps it to a marker
 * value.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyLearningPermitChangeCategoryViewModel_HiltModules {
  private ModifyLearningPermitChangeCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic of its own; the map entry reuses the view model's existing
     * binding, which its factory supplies.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ModifyLearningPermitChangeCategoryViewModel.class)
    public abstract ViewModel binds(ModifyLearningPermitChangeCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyLearningPermitChangeCategoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
