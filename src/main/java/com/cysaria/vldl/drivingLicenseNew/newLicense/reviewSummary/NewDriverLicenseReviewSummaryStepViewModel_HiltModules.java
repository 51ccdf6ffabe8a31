/*
 * Registers NewDriverLicenseReviewSummaryStepViewModel under its lazy class key in two Dagger map
 * multibindings. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewDriverLicenseReviewSummaryStepViewModel_HiltModules {
  private NewDriverLicenseReviewSummaryStepViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only widens the view model to ViewModel, while construction stays with its
     * factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewDriverLicenseReviewSummaryStepViewModel.class)
    public abstract ViewModel binds(NewDriverLicenseReviewSummaryStepViewModel vm);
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
    @LazyClassKey(NewDriverLicenseReviewSummaryStepViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
