/*
 * Registers ReviewDisputeDetailsVM with Dagger multibindings. BindsModule maps the view model into
 * a ViewModel map under a String key, and KeyModule adds the same key to a String set.
 */
package com.cysaria.services.salik.createDispute.loggedIn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewDisputeDetailsVM_HiltModules {
  private ReviewDisputeDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here equals the string KeyModule.provide returns, the class's fully qualified name;
     * a move or rename must update both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.createDispute.loggedIn.ReviewDisputeDetailsVM")
    public abstract ViewModel binds(ReviewDisputeDetailsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.createDispute.loggedIn.ReviewDisputeDetailsVM";
    }
  }
}
