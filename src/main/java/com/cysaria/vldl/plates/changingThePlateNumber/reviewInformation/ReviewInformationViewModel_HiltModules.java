/*
 * Registers ReviewInformationViewModel with Hilt's view model lookup through two nested modules
 * that carry the same fully qualified class name string. BindsModule puts the view model into a
 * ViewModel map under that key, and KeyModule adds the same string to a set of keys. Keep both
 * literals identical if the class is moved or renamed.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewInformationViewModel_HiltModules {
  private ReviewInformationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation.ReviewInformationViewModel")
    public abstract ViewModel binds(ReviewInformationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation.ReviewInformationViewModel";
    }
  }
}
