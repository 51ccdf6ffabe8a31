/*
 * Declares two Dagger modules for ReceivedDeclareBlackPointsViewModel: BindsModule places it in a
 * ViewModel map keyed by its fully qualified class name, while KeyModule contributes that name to
 * a string set.
 */
package com.cysaria.services.fines.blackpoint.received.declare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceivedDeclareBlackPointsViewModel_HiltModules {
  private ReceivedDeclareBlackPointsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds only exposes the existing view model binding under the ViewModel type; the key must
     * equal KeyModule's string.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.blackpoint.received.declare.ReceivedDeclareBlackPointsViewModel")
    public abstract ViewModel binds(ReceivedDeclareBlackPointsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.blackpoint.received.declare.ReceivedDeclareBlackPointsViewModel";
    }
  }
}
