/*
 * Two Dagger modules register ContactDetailViewModel under its fully qualified class name.
 * BindsModule puts the instance into a String-keyed map of ViewModel, and KeyModule adds the same
 * name to a set of Strings.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactDetailViewModel_HiltModules {
  private ContactDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.contactDetails.ContactDetailViewModel")
    public abstract ViewModel binds(ContactDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.contactDetails.ContactDetailViewModel";
    }
  }
}
