/*
 * Declares two Dagger modules keyed lazily by GrievanceStepperViewModel's class. BindsModule adds
 * the view model to a ViewModel map, and KeyModule adds true to a Boolean map under the same key,
 * marking the class as registered.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GrievanceStepperViewModel_HiltModules {
  private GrievanceStepperViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GrievanceStepperViewModel.class)
    public abstract ViewModel binds(GrievanceStepperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GrievanceStepperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
