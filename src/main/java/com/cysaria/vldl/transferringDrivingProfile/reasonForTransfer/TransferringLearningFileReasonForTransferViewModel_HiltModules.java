/*
 * Registers the reason-for-transfer ViewModel with Hilt. BindsModule adds the ViewModel to a map
 * of ViewModel bindings keyed by its fully qualified class name, and KeyModule contributes that
 * same name to a string set. Both literals must match each other and the real class name, or the
 * map lookup and the key set diverge.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringLearningFileReasonForTransferViewModel_HiltModules {
  private TransferringLearningFileReasonForTransferViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * Private because Dagger only reads the abstract binds declaration; nothing constructs this
     * module.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferViewModel")
    public abstract ViewModel binds(
        TransferringLearningFileReasonForTransferViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds.
      return "com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferViewModel";
    }
  }
}
