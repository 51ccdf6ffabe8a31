/*
 * Registers ModifyInstituteOrBranchReasonsViewModel in two Dagger map multibindings keyed by its
 * class. BindsModule maps the class to the view model binding as a ViewModel, and KeyModule maps
 * the same class to true. The private constructors keep these holder classes from being
 * instantiated.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that contain the binding information for
 * {@link com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsViewModel}.
 */
public final class ModifyInstituteOrBranchReasonsViewModel_HiltModules  {
  private ModifyInstituteOrBranchReasonsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyInstituteOrBranchReasonsViewModel.class)
    public abstract ViewModel binds(
        ModifyInstituteOrBranchReasonsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule  {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyInstituteOrBranchReasonsViewModel.class)
    public static boolean provide() {
      // The value is constant; the entry matters only because its key is present in the map.
      return true;
    }
  }
}
