/*
 * Registers NewDrivingLicensePendingApplicationStatusViewModel under its lazy class key in two
 * Dagger map multibindings. BindsModule maps the key to the view model as a ViewModel, and
 * KeyModule maps the same key to true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewDrivingLicensePendingApplicationStatusViewModel_HiltModules {
  /**
   * The private constructor stops anyone instantiating this holder, which only groups the two
   * modules.
   */
  private NewDrivingLicensePendingApplicationStatusViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only widens the view model to ViewModel in the map and adds no construction
     * logic.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewDrivingLicensePendingApplicationStatusViewModel.class)
    public abstract ViewModel binds(NewDrivingLicensePendingApplicationStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key's presence in this map carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewDrivingLicensePendingApplicationStatusViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
