/*
 * Registers the review summary view model in two multibound maps under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps it to the constant
 * true.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules {
  private RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger never calls this method; the binding supplies the argument itself as the ViewModel
     * for this class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseReviewSummaryViewModel.class)
    public abstract ViewModel binds(
        RenewReplaceAmendDriverLicenseReviewSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RenewReplaceAmendDriverLicenseReviewSummaryViewModel.class)
    public static boolean provide() {
      // The value is always true, under the same class key that BindsModule uses.
      return true;
    }
  }
}
