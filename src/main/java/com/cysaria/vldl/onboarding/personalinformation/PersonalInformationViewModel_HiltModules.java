/*
 * Registers PersonalInformationViewModel in the Hilt view model map through two modules that share
 * the same LazyClassKey. BindsModule maps the class to the view model binding, and KeyModule maps
 * the same class to a boolean entry.
 */
package com.cysaria.vldl.onboarding.personalinformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PersonalInformationViewModel_HiltModules {
  private PersonalInformationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        PersonalInformationViewModel.class
    )
    public abstract ViewModel binds(PersonalInformationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        PersonalInformationViewModel.class
    )
    public static boolean provide() {
      // The value is constant, so the entry records only that this class is present as a key.
      return true;
    }
  }
}
