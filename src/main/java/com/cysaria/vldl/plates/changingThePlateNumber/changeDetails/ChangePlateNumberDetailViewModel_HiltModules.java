/*
 * Registers ChangePlateNumberDetailViewModel with Dagger's multibindings: BindsModule maps its
 * fully qualified class name to the instance in a map of ViewModel, and KeyModule contributes the
 * same name to a set of strings.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangePlateNumberDetailViewModel_HiltModules {
  private ChangePlateNumberDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ChangePlateNumberDetailViewModel")
    public abstract ViewModel binds(ChangePlateNumberDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.changingThePlateNumber.changeDetails.ChangePlateNumberDetailViewModel";
    }
  }
}
