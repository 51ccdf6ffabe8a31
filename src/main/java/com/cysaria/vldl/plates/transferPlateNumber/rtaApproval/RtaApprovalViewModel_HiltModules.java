/*
 * Adds RtaApprovalViewModel to Hilt's view model bindings: BindsModule maps its fully qualified
 * class name to the view model, and KeyModule puts the same name into a string set.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RtaApprovalViewModel_HiltModules {
  private RtaApprovalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.rtaApproval.RtaApprovalViewModel")
    public abstract ViewModel binds(RtaApprovalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the BindsModule StringKey exactly, since the two entries refer to one view
      // model by this name.
      return "com.cysaria.vldl.plates.transferPlateNumber.rtaApproval.RtaApprovalViewModel";
    }
  }
}
