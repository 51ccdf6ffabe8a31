/*
 * Registers UserProfileDetailVM with Hilt: BindsModule binds it into a Dagger map of ViewModel
 * under its fully qualified class name, and KeyModule puts the same name into a string set.
 */
package com.cysaria.services.salik.activeTag.profileDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserProfileDetailVM_HiltModules {
  private UserProfileDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.profileDetails.UserProfileDetailVM")
    public abstract ViewModel binds(UserProfileDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.profileDetails.UserProfileDetailVM";
    }
  }
}
