/*
 * Registers ModifyDrivingInstitutePreviewViewModel with Hilt's ViewModel maps under a key taken
 * from its class name. BindsModule puts the ViewModel itself into the map of ViewModels. KeyModule
 * puts true into a Boolean map under the same key, and that entry marks the class as one that has
 * a binding.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ModifyDrivingInstitutePreviewViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, so only its nested modules
   * are used.
   */
  private ModifyDrivingInstitutePreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ModifyDrivingInstitutePreviewViewModel.class)
    public abstract ViewModel binds(ModifyDrivingInstitutePreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ModifyDrivingInstitutePreviewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
