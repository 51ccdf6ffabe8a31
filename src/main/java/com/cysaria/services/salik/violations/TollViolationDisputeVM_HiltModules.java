/*
 * Adds TollViolationDisputeVM to Hilt's view-model multibindings. BindsModule enters it into a
 * ViewModel map keyed by its class name, and KeyModule puts that same name into a set of strings.
 */
package com.cysaria.services.salik.violations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TollViolationDisputeVM_HiltModules {
  private TollViolationDisputeVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the literal in KeyModule.provide are identical. Edit both together or the
     * two registrations diverge.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.violations.TollViolationDisputeVM")
    public abstract ViewModel binds(TollViolationDisputeVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.violations.TollViolationDisputeVM";
    }
  }
}
