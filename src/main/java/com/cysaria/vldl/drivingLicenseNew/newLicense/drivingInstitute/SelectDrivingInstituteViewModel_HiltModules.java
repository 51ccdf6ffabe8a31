/*
 * Registers SelectDrivingInstituteViewModel in two Dagger map multibindings. One maps the class to
 * the view model as a ViewModel, and the other maps the same class to a Boolean. LazyClassKey keys
 * each entry by the class name string, so the class itself is not needed to build the key.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectDrivingInstituteViewModel_HiltModules {
  private SelectDrivingInstituteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectDrivingInstituteViewModel.class)
    public abstract ViewModel binds(SelectDrivingInstituteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectDrivingInstituteViewModel.class)
    public static boolean provide() {
      // A constant marker, so the entry holds no data beyond being present under this class key.
      return true;
    }
  }
}
