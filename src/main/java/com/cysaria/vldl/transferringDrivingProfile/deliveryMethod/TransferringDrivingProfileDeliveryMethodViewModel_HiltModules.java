/*
 * Registers TransferringDrivingProfileDeliveryMethodViewModel with Hilt: KeyModule contributes the
 * view model's fully qualified class name to a string set, and BindsModule binds the view model,
 * typed as ViewModel, into a map under that identical string key.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDrivingProfileDeliveryMethodViewModel_HiltModules {
  private TransferringDrivingProfileDeliveryMethodViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodViewModel")
    public abstract ViewModel binds(TransferringDrivingProfileDeliveryMethodViewModel vm);
  }
}
