/*
 * Registers PendingWaitingApprovalViewModel with Hilt through two modules. BindsModule maps the
 * view model as a ViewModel under its fully qualified class name, and KeyModule adds that name to
 * a string set.
 */
package com.cysaria.services.fines.blackpoint.assign.pending;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PendingWaitingApprovalViewModel_HiltModules {
  private PendingWaitingApprovalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalViewModel")
    public abstract ViewModel binds(PendingWaitingApprovalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above character for character, or the key set and the map will
      // disagree.
      return "com.cysaria.services.fines.blackpoint.assign.pending.PendingWaitingApprovalViewModel";
    }
  }
}
