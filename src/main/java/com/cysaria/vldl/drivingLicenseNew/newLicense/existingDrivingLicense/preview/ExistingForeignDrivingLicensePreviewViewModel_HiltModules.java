/*
 * Registers ExistingForeignDrivingLicensePreviewViewModel in Hilt's view-model maps under a lazy
 * class key. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the
 * same key to true in a separate map.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExistingForeignDrivingLicensePreviewViewModel_HiltModules {
  /**
   * Private, so this holder is never instantiated; only the nested modules are read.
   */
  private ExistingForeignDrivingLicensePreviewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExistingForeignDrivingLicensePreviewViewModel.class)
    public abstract ViewModel binds(ExistingForeignDrivingLicensePreviewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExistingForeignDrivingLicensePreviewViewModel.class)
    public static boolean provide() {
      // The value is a marker; the entry's key is what lookups rely on.
      return true;
    }
  }
}
