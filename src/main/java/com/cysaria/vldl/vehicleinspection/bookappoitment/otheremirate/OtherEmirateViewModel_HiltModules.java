/*
 * Registers OtherEmirateViewModel with Hilt. BindsModule maps its fully qualified class name to
 * the view model in the ViewModel multibinding map, and KeyModule adds the same name to a string
 * set.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtherEmirateViewModel_HiltModules {
  private OtherEmirateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateViewModel")
    public abstract ViewModel binds(OtherEmirateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey literal above exactly, so that the set entry and the map key
      // refer to the same view model.
      return "com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate.OtherEmirateViewModel";
    }
  }
}
