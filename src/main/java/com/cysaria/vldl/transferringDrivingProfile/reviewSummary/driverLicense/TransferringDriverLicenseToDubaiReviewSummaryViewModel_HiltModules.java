/*
 * Registers the driver license review summary ViewModel with Hilt. BindsModule binds the ViewModel
 * into a string-keyed map of ViewModel entries, and KeyModule places the same fully qualified
 * class name into a string set. If the class moves or is renamed, both literals must be updated
 * together, or the key set and the binding map stop matching.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules {
  private TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * A private constructor, since only the abstract binding declaration is used.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryViewModel")
    public abstract ViewModel binds(
        TransferringDriverLicenseToDubaiReviewSummaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the StringKey above; a mismatch separates the key from its map entry.
      return "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryViewModel";
    }
  }
}
