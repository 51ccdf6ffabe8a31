/*
 * Registers DisputedViolationDetailVM with Dagger multibindings. BindsModule puts the view model
 * into a ViewModel map keyed by String, and KeyModule adds that same key to a String set.
 */
package com.cysaria.services.salik.disputedDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DisputedViolationDetailVM_HiltModules {
  private DisputedViolationDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key matches the string in KeyModule.provide, the view model's fully qualified class
     * name; both need editing if the class moves or is renamed.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.disputedDetails.DisputedViolationDetailVM")
    public abstract ViewModel binds(DisputedViolationDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.disputedDetails.DisputedViolationDetailVM";
    }
  }
}
